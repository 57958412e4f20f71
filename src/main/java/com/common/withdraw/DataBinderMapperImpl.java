package com.common.withdraw;

/**
 * This module's data binding mapper: its layouts are mapped by com.garrilix.walk.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
