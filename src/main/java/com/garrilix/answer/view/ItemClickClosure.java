/*
 * Carries one red-package grid tap into ClickAspect. run reads six state slots in the order
 * ItemClickListener.onItemClick stored them: the listener, the AdapterView, the View, the boxed
 * position, the boxed id and the join point.
 */
package com.garrilix.answer.view;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickClosure extends AdviceClosure {

    public ItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] stored = state;
        // 依次获取存储的参数
        ItemClickListener closure = (ItemClickListener) stored[0];
        AdapterView parent = (AdapterView) stored[1];
        View view = (View) stored[2];
        // Conversions turns the boxed slots back into the int position and long id that
        // handleItemClick expects.
        int position = Conversions.intValue(stored[3]);
        long id = Conversions.longValue(stored[4]);
        JoinPoint point = (JoinPoint) stored[5];


        closure.handleItemClick(closure, parent, view, position, id, point);
        return null;
    }
}
