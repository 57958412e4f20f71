/*
 * Handles taps on the red-package grid of AnswerDoneView. onItemClick wraps the tap in a join
 * point and an ItemClickClosure for ClickAspect, and the closure calls handleItemClick. That
 * method reads and updates the outer view's redList, selectedRed and adapter. An unopened package
 * gets status 0, is redrawn disabled and is reported to the page listener.
 */
package com.garrilix.answer.view;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.Conversions;
import unnamed.ClickAspect;
import org.aspectj.runtime.reflect.Factory;

/**
 * 内部类点击事件
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
private static JoinPoint.StaticPart itemClickStaticPart;
/**
 * The panel whose redList, selectedRed, redAdapter and pageListener this listener reads and
 * changes.
 */
final AnswerDoneView outer;

static {
		initStaticParts();
		}

ItemClickListener(AnswerDoneView outer) {
		this.outer = outer;
		}

// 条目点击的实际处理，由切面回调
static final void handleItemClick(ItemClickListener listener, AdapterView parent, View view, int position, long id,
		JoinPoint point) {
		// Scans the list for the entry at the tapped position and stops at the first match.
		int size = listener.outer.redList.size();
		for (int j = 0; j < size; j += 1) {
		if (position == j) {
		listener.outer.selectedRed = listener.outer.redList.get(j);
		break;
		}
		}
		if (listener.outer.selectedRed == null) {
		return;
		}
		// Status 0 marks a package that is already opened, so a second tap on it does nothing.
		if (listener.outer.selectedRed.getStatus() == 0) {
		return;
		}
		// 刷新红包数据
		listener.outer.selectedRed.setStatus(0);
		listener.outer.redAdapter.notifyDataSetChanged();
		if (listener.outer.pageListener != null && listener.outer.selectedRed != null) {
		// Reports the package's own index as text, e.g. index 3 sends "3", not the grid position.
		listener.outer.pageListener.openRed(listener.outer.selectedRed.getIndex() + "");
		}
		}

private static void initStaticParts() {
		Factory factory = new Factory("AnswerDoneView.java", ItemClickListener.class);
		itemClickStaticPart = factory.makeSJP("method-execution",
		factory.makeMethodSig("1", "onItemClick", "com.garrilix.answer.view.AnswerDoneView$4",
		"android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 459);
		}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Boxes position and id with Conversions, so the join point and the closure can carry them
		// as Object values.
		JoinPoint point = Factory.makeJP(itemClickStaticPart, this, this,
		new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
		ClickAspect aspect = ClickAspect.aspectOf();
		Object[] args = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), point};
		aspect.aroundClick(new ItemClickClosure(args).linkClosureAndJoinPoint(69648));
		}

		}
