package com.garrilix.answer.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garrilix.answer.R;

/**
 * A centred notice of the answer pages: a title, a message, a confirm and a cancel button and a
 * close icon. Subclasses fill it and take its taps.
 */
abstract class AnswerNoticeDialogFragment extends DialogFragment {

    /**
     * Fills the notice's texts and sets its listeners.
     */
    protected abstract void bind(View root);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View root = inflater.inflate(R.layout.dialog_home_notice, container, false);
        bind(root);
        return root;
    }

    /**
     * Shows [text] in the TextView [id] with [listener], or hides it when [text] is null.
     */
    static void setText(View root, int id, CharSequence text, View.OnClickListener listener) {
        TextView view = root.findViewById(id);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        view.setText(text);
        view.setOnClickListener(listener);
    }
}
