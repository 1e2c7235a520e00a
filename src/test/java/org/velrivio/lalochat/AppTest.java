package org.velrivio.lalochat;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Starts the app as its host does: Picasso's provider first, then MainActivity. The database
 * stand-in lives as long as the test JVM, and surefire starts one for each test class.
 */
abstract class AppTest {
    MainActivity activity;

    @Before
    public void startApp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void click(View view) {
        view.performClick();
        idle(0);
    }

    void click(int id) {
        click(activity.findViewById(id));
    }

    void pickInDrawer(int id) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(id, 0);
        idle(0);
    }

    Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    static groups group(String name, String url) {
        groups group = new groups();
        group.setGroupname(name);
        group.setDescription("about " + name);
        group.setGroup_url(url);
        return group;
    }

    /** The list that is on screen, laid out so that its rows are bound. */
    RecyclerView shownList() {
        RecyclerView list = (RecyclerView) activity.getVisibleFragment().getView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The row of the group with this name in the list on screen. */
    View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            MyGroupRecyclerViewAdapter.ViewHolder holder =
                    (MyGroupRecyclerViewAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.group_name.getText().toString().equals(name)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
