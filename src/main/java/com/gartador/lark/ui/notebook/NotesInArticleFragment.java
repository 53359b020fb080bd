/*
 * Fragment that inflates its layout and, when created with arguments, reads two optional string
 * values from them; the view it builds uses neither value.
 */
package com.gartador.lark.ui.notebook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvovel.lark.R;
import com.gartador.lark.ui.BaseFragment;

public class NotesInArticleFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstParam;
    private String secondParam;

    public NotesInArticleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves the framework to attach the inflated view to the container.
        View view = inflater.inflate(R.layout.fragment_notes_in_article, container, false);
        return view;
    }
}
