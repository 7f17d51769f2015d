package com.telronor.park.model.beans;

/**
 * Reply type of the unused CarportApiService.getCarportDetail; no field is read.
 */
public class CarportDetail {
}
