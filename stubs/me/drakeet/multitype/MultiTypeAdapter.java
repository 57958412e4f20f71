// Stand-in for MultiType 3.x's MultiTypeAdapter (me.drakeet.multitype; Maven Central serves only
// 4.x, in another package): a RecyclerView adapter whose rows are made by the binder registered
// for each item's class.
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private List<?> items = Collections.emptyList();

    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        classes.add(clazz);
        binders.add(binder);
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public List<?> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> clazz = items.get(position).getClass();
        // Only the exact class is looked up, so an item whose class merely extends a registered
        // one throws here, unlike MultiType 3.x, which falls back to a registered superclass.
        int index = classes.indexOf(clazz);
        if (index < 0) throw new IllegalStateException("no binder registered for " + clazz.getName());
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewBinder<Object, RecyclerView.ViewHolder>) binders.get(getItemViewType(position))).onBindViewHolder(holder, items.get(position));
    }
}
