/*
 * Lets the user submit a new group to a chosen category store. Once the view is inflated, the
 * fields are looked up and two listeners are wired. The spinner listener points db at one of
 * MainActivity's category DbHelpers. The add button checks that all three fields are filled and
 * that the link is an http or https address on chat.whatsapp.com. It then pushes the group through
 * db, returns to the type screen and clears the form.
 */
package org.velrivio.lalochat;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.NativeExpressAdView;

public class DataEntryFragment extends Fragment {
    RadioButton rb;


    private Spinner spinner;
    private final String TAG="FirebaseDemo";
    private EditText Name;
    private EditText description;
    private EditText group_url;

    private Button add_button;
    NativeExpressAdView nativeExpressAdView;
    /**
     * Store that receives new groups. It stays null until onItemSelected assigns it, and
     * clickAddButton falls back to kokteal in that case.
     */
    private DbHelper db;


    public DataEntryFragment() {}

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(
                R.layout.activity_data_entry,
                container,
                false /* attachToRoot */);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views exist only after inflation, so lookups and listeners are set here rather than
        // in the constructor.
        initializeComponents(view);
    }

    private void initializeComponents(View view){
        Name = view.findViewById(R.id.Name);
        description = view.findViewById(R.id.description);
        spinner = view.findViewById(R.id.spinner);
        group_url=view.findViewById(R.id.group_url);
        add_button = view.findViewById(R.id.add_button);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Each of the seven known labels maps to the matching store on MainActivity.main. Any
            // other label leaves db unchanged, either at the previous choice or null.
            String item=parent.getSelectedItem().toString();
            if (item.equals("اسلامي"))
            {
                db=MainActivity.main.islamic;
            }
            else if (item.equals("منوعات"))
            {
                db=MainActivity.main.kokteal;
            }
            else if (item.equals("رياضي"))
            {
                db=MainActivity.main.sport;
            }
            else if (item.equals("تقني"))
            {
                db=MainActivity.main.technic;
            }
            else if (item.equals("تجاري أو إعلاني"))
            {
                db=MainActivity.main.tradment;
            }
            else if (item.equals("تعليمي"))
            {
                db=MainActivity.main.learning;

            }
            else  if (item.equals("اخباري"))
            {
                db=MainActivity.main.news;

            }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });

        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickAddButton(view);
            }
        });


    }


    public void clickAddButton(View v) {
        groups mygroups= new groups();
        mygroups.setGroupname(Name.getText().toString());
        mygroups.setDescription(description.getText().toString());
        mygroups.setGroup_url(group_url.getText().toString());

        try {
            // All three fields must be non-empty; otherwise only the fill-the-fields toast appears
            // and nothing is written.
            if ( !TextUtils.isEmpty(Name.getText().toString()) & !TextUtils.isEmpty(description.getText().toString()) &   !TextUtils.isEmpty(group_url.getText().toString()) ){

                // The link is validated before any write, so a rejected link leaves the store and
                // the form untouched.
                if (isGroupLink(group_url.getText().toString())) {

                    if (db!=null) {
                        db.addGroup(mygroups);

                    } else {
                        // The fallback also assigns db, so later adds keep going to kokteal until
                        // the spinner picks something else.
                        db= MainActivity.main.kokteal;
                        db.addGroup(mygroups);

                    }
                    Toast.makeText(getActivity(), "تم اضافة مجموعتك بنجاح", Toast.LENGTH_SHORT).show();
                    // Switches back to the category screen, which may also show the interstitial
                    // ad.
                    MainActivity.main.showTypes();
                    clearTextFields();

                } else {
                    Toast.makeText(getActivity(), "ادخل رابط مجموعة صحيح", Toast.LENGTH_SHORT).show();

                }

            } else {
                Toast.makeText(getActivity(), "أكمل الحقول الفارغة", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            // Any exception from the write or the toasts is only logged, and the fields are not
            // cleared in that case.
            e.printStackTrace();

        }



    }



    private static boolean isGroupLink(String link) {
        if (link == null) {
            return false;
        }
        Uri uri = Uri.parse(link.startsWith(":") ? link.substring(1) : link);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return scheme != null && host != null
                && (scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("http"))
                && host.equalsIgnoreCase("chat.whatsapp.com");
    }

    /**
     * Runs only after a successful add, so rejected input stays in place for correction.
     */
    private void clearTextFields() {
        Name.setText("");
        description.setText("");
        group_url.setText("");

    }



}
