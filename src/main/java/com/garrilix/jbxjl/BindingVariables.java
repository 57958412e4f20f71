/*
 * Integer ids for binding variables; setVariable and the id-to-name table in DataBinderMapperImpl
 * use these same numbers.
 */
package com.garrilix.jbxjl;

public class BindingVariables {
    public static final int ALL = 0;
    public static final int CLICK = 2;
    public static final int VM = 18;
}
