/*
 * Shows the settings screen: two toggles, each bound to its checkbox and to its surrounding row,
 * and a row that opens a single-choice resume dialog. Every setting is stored in PrefUtils as a
 * string. last_played and AUTO_ROTATED1 hold "0" or "1", and SHOW_RESUME1 holds the chosen item
 * index. onCreate applies the theme and installs the toolbar, then initViews syncs the checkboxes
 * before bindListeners attaches handlers. Leaving by the toolbar arrow or by a back press finishes
 * with RESULT_OK.
 */
package videoplayer.moviemaker.hdvideoplayer.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import videoplayer.moviemaker.hdvideoplayer.R;
import videoplayer.moviemaker.hdvideoplayer.util.PrefUtils;
import videoplayer.moviemaker.hdvideoplayer.util.ThemeUtils;

public class SettingActivity extends AppCompatActivity {

    RelativeLayout resumeLayout;

    RelativeLayout folderLayout;
    RelativeLayout lastPlayLayout;

    CheckBox folderCheck;
    CheckBox lastPlayedCheck;


    public TextView titleText;
    /**
     * onBackPressed returns its value under extra "a".
     */
    boolean changed = false;
    private Toolbar toolbar;

    /**
     * id is a string resource shown in the custom tv_tital view, while the action bar's own title
     * is hidden. back turns the home/up arrow on or off. The navigation click finishes with
     * RESULT_OK and no data, unlike onBackPressed.
     */
    public void setupToolbar(int id, boolean back) {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleText = (TextView) toolbar.findViewById(R.id.tv_tital);
        titleText.setText(getResources().getString(id));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });


        if (back) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        } else {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }

    }

    /**
     * Needs setupToolbar to have installed the toolbar as action bar first. The checkboxes start
     * from stored prefs: last_played "0" leaves its box unchecked and any other value checks it.
     * AUTO_ROTATED1 is read the other way round, with "0" checking its box.
     */
    public void initViews() {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }


        lastPlayLayout = (RelativeLayout) findViewById(R.id.last_play);
        folderLayout = (RelativeLayout) findViewById(R.id.folder_layout);
        lastPlayedCheck = (CheckBox) findViewById(R.id.last_check);
        folderCheck = (CheckBox) findViewById(R.id.check_folders);
        resumeLayout = (RelativeLayout) findViewById(R.id.resume_layout);




        if (PrefUtils.getPrefString(getApplicationContext(), "last_played").equals("0")) {
            lastPlayedCheck.setChecked(false);

        } else {
            lastPlayedCheck.setChecked(true);
        }

        if (PrefUtils.getPrefString(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
            folderCheck.setChecked(true);


        } else {
            folderCheck.setChecked(false);
        }


    }


    /**
     * Each toggle decides from the stored string, not the checkbox state, and then sets the box
     * explicitly. A tap on the checkbox itself is first toggled by CompoundButton and then
     * overwritten here, so the box ends up matching the pref in both branches.
     */
    public void bindListeners() {


        lastPlayedCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Example: stored "1" unchecks the box and stores "0"; stored "0" or any other
                // value checks it and stores "1".
                if (PrefUtils.getPrefString(getApplicationContext(), "last_played").equals("1")) {
                    lastPlayedCheck.setChecked(false);
                    PrefUtils.putStringPref(getApplicationContext(), "last_played", "0");
                } else {
                    lastPlayedCheck.setChecked(true);
                    PrefUtils.putStringPref(getApplicationContext(), "last_played", "1");
                }



            }
        });

        // The row repeats the checkbox logic, so a tap anywhere on it flips the same pref.
        lastPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (PrefUtils.getPrefString(getApplicationContext(), "last_played").equals("1")) {
                    lastPlayedCheck.setChecked(false);
                    PrefUtils.putStringPref(getApplicationContext(), "last_played", "0");
                } else {
                    lastPlayedCheck.setChecked(true);
                    PrefUtils.putStringPref(getApplicationContext(), "last_played", "1");
                }

            }
        });

        folderCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Inverse of last_played: stored "1" checks the box and stores "0", and anything
                // else unchecks it and stores "1". Checked therefore means "0", as in initViews.
                if (PrefUtils.getPrefString(getApplicationContext(), "AUTO_ROTATED1").equals("1")) {
                    folderCheck.setChecked(true);
                    PrefUtils.putStringPref(getApplicationContext(), "AUTO_ROTATED1", "0");
                } else {
                    folderCheck.setChecked(false);
                    PrefUtils.putStringPref(getApplicationContext(), "AUTO_ROTATED1", "1");
                }

            }
        });

        folderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (PrefUtils.getPrefString(getApplicationContext(), "AUTO_ROTATED1").equals("1")) {
                    folderCheck.setChecked(true);
                    PrefUtils.putStringPref(getApplicationContext(), "AUTO_ROTATED1", "0");
                } else {
                    folderCheck.setChecked(false);
                    PrefUtils.putStringPref(getApplicationContext(), "AUTO_ROTATED1", "1");
                }

            }
        });
        resumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // The stored SHOW_RESUME1 index preselects an item. It must parse as an int, or
                // parseInt throws before the dialog is built.
                new MaterialDialog.Builder(SettingActivity.this)
                        .title("Resume")
                        .items(R.array.resume)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .itemsCallbackSingleChoice(Integer.parseInt(PrefUtils.getPrefString(getApplicationContext(), "SHOW_RESUME1")), new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                                // The choice is saved as soon as it is tapped; returning true lets
                                // the dialog accept the selection.
                                PrefUtils.putStringPref(getApplicationContext(), "SHOW_RESUME1", String.valueOf(which));

                                return true;
                            }
                        })
                        .show();

            }
        });

    }


    /**
     * Attaches changed under key "a" before the default back handling finishes the activity with
     * RESULT_OK.
     */
    @Override
    public void onBackPressed() {


        Log.d("TAG", "onBackPressed: " + changed);


        Intent data = new Intent();
        data.putExtra("a", changed);

        // Activity finished ok, return the data

        setResult(RESULT_OK, data);


        super.onBackPressed();
    }


    /**
     * The theme is applied before setContentView. setupToolbar runs before initViews, which uses
     * the action bar, and initViews runs before bindListeners, which needs the views it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




        ThemeUtils.applyTheme(this);

        setContentView(R.layout.activity_setting);
        setupToolbar(R.string.tital_settings, true);

        initViews();
        bindListeners();


    }


}
