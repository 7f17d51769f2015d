package com.telronor.park.model.beans;

/**
 * Request state held by BaseViewModel; nothing posts or reads it.
 */
public class RquestStatus {
}
