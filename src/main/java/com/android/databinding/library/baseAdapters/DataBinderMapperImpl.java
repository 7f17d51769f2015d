package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

/** Stands in for the adapters library's 3.x mapper (adapters 1.3.1 has none): it maps no layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
