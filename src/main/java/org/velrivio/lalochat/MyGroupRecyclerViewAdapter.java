/*
 * Binds groups of the current category to row views. The constructor maps the static type to
 * MainActivity's matching DbHelper. If that store is still empty, it starts MainActivity.waiting,
 * which later rebuilds the list. Item count and rows read the store's live list directly, and no
 * change notifications are sent from this class. Each row loads an icon with Picasso and offers a
 * join button, which shows the interstitial and opens the link, and a share button.
 */
package org.velrivio.lalochat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class MyGroupRecyclerViewAdapter extends RecyclerView.Adapter<MyGroupRecyclerViewAdapter.ViewHolder> {


    String imageUrl;

    int subscribeClicks=1;
    /**
     * Static and shared by every adapter; MainActivity.showList sets it before each list screen is
     * built.
     */
    static String type;
    private DbHelper db;

    public MyGroupRecyclerViewAdapter() {
        try {

                // A null or unknown type leaves db null; the size call below then throws, and the
                // exception is only logged.
                if (type!=null) {
                    if (type.equals("islamic")) {
                        db = MainActivity.main.islamic;

                    } else if (type.equals("kokteal")) {
                        db = MainActivity.main.kokteal;

                    } else if (type.equals("sport")) {
                        db = MainActivity.main.sport;

                    } else if (type.equals("technic")) {
                        db = MainActivity.main.technic;

                    } else if (type.equals("tradment")) {
                        db = MainActivity.main.tradment;

                    } else if (type.equals("learning")) {
                        db = MainActivity.main.learning;

                    } else if (type.equals("news")) {
                        db = MainActivity.main.news;

                    }
                }



            // With an empty store, waiting polls it and reopens the list once groups arrive.
            if (db.getGroupsList().size() == 0) {
                MainActivity.main.waiting(db);

            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_student, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The position indexes straight into the store's live list.
        holder.mItem = db.getGroupsList().get(position);
        holder.group_name.setText(holder.mItem.getGroupname());
        holder.group_description.setText(holder.mItem.getDescription());

        holder.groupsubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribeClicks++;
                    // The interstitial is shown on every join click before the link is opened.
                    MainActivity.main.mInterstitialAd.show();
                    MainActivity.main.groupsubscribtion(holder.mItem.getGroup_url());
            }


        });

        // For a link starting with the https chat.whatsapp.com prefix, only the invite code after
        // it is appended to the icon endpoint. A link with any other prefix is appended whole.
        imageUrl="https://web.whatsapp.com/invite/icon/" +holder.mItem.getGroup_url().replace("https://chat.whatsapp.com/","");
        Picasso.get().load(imageUrl).into(holder.imageView);

        holder.sharegroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.main.sharegroupe(holder.mItem.getGroup_url());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the live list size at the moment RecyclerView asks.
        return db.getGroupsList().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView group_name;
        public final TextView group_description;
        public final Button groupsubscribe;
        public final Button sharegroup;
        public final ImageView imageView;

        public groups mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            group_name = view. findViewById(R.id.list_student_name);
            group_description=view.findViewById(R.id.list_age);
            groupsubscribe=view.findViewById(R.id.addButton);
            sharegroup=view.findViewById(R.id.sharegroup);
            imageView=view.findViewById(R.id.imageView);
        }





        @Override
        public String toString() {
            // Adds the row's group name to the default text, which helps when logging holders.
            return super.toString() + " '" + group_name.getText() + "'";
        }
    }
}
