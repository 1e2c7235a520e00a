/*
 * Shows a screen of category buttons and hands each tap to the shared MainActivity instance.
 * onCreateView inflates the fragment_type layout, then onViewCreated wires the buttons. Each
 * button calls MainActivity.main.showList with its own fixed lowercase key. Every tap goes through
 * the static MainActivity.main field, so that instance must exist before the view is built.
 */
package org.velrivio.lalochat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class TypeFragment extends Fragment {
    private final String TAG = "FirebaseDemo";
    private Button news;
    private Button islamic;
    private Button kokteal;
    private Button sport;
    private Button technic;
    private Button tradment;
    private Button learning;
    private DbHelper db;

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay even
     * though it is empty.
     */
    public TypeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        return inflater.inflate(R.layout.fragment_type, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.initializeComponents(view);
        // This runs after the buttons are wired and reads the static MainActivity.main; if that
        // field is still null here, a NullPointerException is thrown.
        MainActivity.main.waitTicks = 1;
    }

    /**
     * Each id must resolve to a Button in fragment_type; a missing id gives null, and the matching
     * setOnClickListener call below then throws.
     */
    private void initializeComponents(final View view) {

        islamic = view.findViewById(R.id.Islamic);
        kokteal = view.findViewById(R.id.Kokteal);
        sport = view.findViewById(R.id.Sport);
        technic = view.findViewById(R.id.Technic);
        tradment = view.findViewById(R.id.Tradment);
        learning = view.findViewById(R.id.Learning);
        news = view.findViewById(R.id.news);

        // Each listener passes a hard-coded key; the string sent, not the button's id, chooses
        // what showList displays.
        islamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.main.showList("islamic");
            }
        });
        kokteal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.main.showList("kokteal");
            }
        });
        sport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.main.showList("sport");
            }
        });
        technic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.main.showList("technic");
            }
        });
        tradment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.main.showList("tradment");
            }
        });
        learning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.main.showList("learning");
            }
        });
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.main.showList("news");
            }
        });

    }

    public void clickAddButton(View view) {
    }

}
