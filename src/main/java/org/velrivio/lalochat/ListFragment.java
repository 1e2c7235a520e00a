/*
 * Shows one category's groups. The root view must be a RecyclerView; it gets a reversed linear
 * layout and a new MyGroupRecyclerViewAdapter. That adapter chooses its store from the static type
 * that MainActivity.showList sets before creating this fragment.
 */
package org.velrivio.lalochat;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment representing a list of Items.
 */
public class ListFragment extends Fragment {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_list, container, false);
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            LinearLayoutManager layoutManager=new LinearLayoutManager(context);
            // Together these draw the last list position first, so the most recently added groups
            // appear at the top.
            layoutManager.setReverseLayout(true);
            layoutManager.setStackFromEnd(true);
            recyclerView.setLayoutManager(layoutManager);
            try {
                // The adapter constructor may start MainActivity.waiting when its store is empty.
                // A failure here is only logged, and the list is left without an adapter.
                recyclerView.setAdapter(new MyGroupRecyclerViewAdapter());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return view;
    }


}
