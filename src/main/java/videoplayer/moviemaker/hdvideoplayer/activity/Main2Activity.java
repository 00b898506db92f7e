/*
 * Hosts the app's main screen: a navigation drawer whose items swap the home, directory and theme
 * fragments into one frame, plus share and store actions. On creation it also copies the bundled
 * ffmpeg binary into app data and marks it executable. The current selection lives in the static
 * navIndex and currentTag, which the drawer listener and onBackPressed set before calling
 * showFragment. showFragment checks the matching menu item, sets the title from navTitles and,
 * unless a fragment with that tag is already attached, posts a replace onto the handler. navIndex
 * is also a position in the drawer menu and in navTitles, so 0 home, 1 directory and 2 theme must
 * line up across both.
 */
package videoplayer.moviemaker.hdvideoplayer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import videoplayer.moviemaker.hdvideoplayer.R;
import videoplayer.moviemaker.hdvideoplayer.ads.activities.ExitActivity;
import videoplayer.moviemaker.hdvideoplayer.fragments.DirectoryFragment;
import videoplayer.moviemaker.hdvideoplayer.fragments.HomeFragment;
import videoplayer.moviemaker.hdvideoplayer.fragments.ThemeFragment;
import videoplayer.moviemaker.hdvideoplayer.util.FileCopier;
import videoplayer.moviemaker.hdvideoplayer.util.ThemeUtils;

public class Main2Activity extends AppCompatActivity {

    /**
     * Static, so the selected screen outlives this activity instance and survives recreation while
     * the process lives. It indexes the drawer menu, navTitles and createFragment's switch.
     */
    public static int navIndex = 0;

    /**
     * Fragment tag for the selected screen; showFragment looks it up to skip a replace when that
     * screen is already attached.
     */
    public static String currentTag = "home";
    // binaries copied from the assets
    String binaryNames[] = {
            "ffmpeg"
    };
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private View headerView;
    private TextView headerName;

    private ImageView headerBg;

    private Toolbar toolbar;
    /**
     * Only read in onBackPressed; while true, back moves between screens before leaving.
     */
    private boolean navBackEnabled = true;

    private String[] navTitles;

    private Handler handler;
    /**
     * Kept so onBackPressed can call openDirectory on it. It is set when createFragment builds it
     * or, after recreation, looked up by its "directory" tag.
     */
    private DirectoryFragment directoryFragment;

    /**
     * Sets the drawer header's name and picks its background from the stored AppliedTheme int.
     * Values 0 to 5 map to theme_0 to theme_5, and any other value, for example 7, falls back to
     * theme_0. headerName and headerBg must already be found.
     */
    private void applyTheme() {
        headerName.setText(getString(R.string.app_name));



        switch (ThemeUtils.getPrefInt(this, "AppliedTheme")) {
            case 0:
                headerBg.setImageResource(R.drawable.theme_0);
                break;

            case 1:
                headerBg.setImageResource(R.drawable.theme_1);
                break;

            case 2:
                headerBg.setImageResource(R.drawable.theme_2);
                break;

            case 3:
                headerBg.setImageResource(R.drawable.theme_3);
                break;

            case 4:
                headerBg.setImageResource(R.drawable.theme_4);
                break;

            case 5:
                headerBg.setImageResource(R.drawable.theme_5);
                break;

            default:
                headerBg.setImageResource(R.drawable.theme_0);
                break;


        }

    }

    /**
     * Shows selected fragment
     */
    private void showFragment() {
        // Checking and titling run before the attached-check, so even a reselected screen
        // refreshes the drawer check and the toolbar title.
        checkNavItem();
        updateTitle();

        // if the selected fragment is already shown, only close the drawer

        Fragment frag = getSupportFragmentManager().findFragmentByTag(currentTag);

        // Reselecting the current screen only closes the drawer and returns before
        // invalidateOptionsMenu. The same happens for the share and store items, which leave
        // navIndex and currentTag unchanged.
        if (frag != null) {
            drawerLayout.closeDrawers();
            return;
        }

        // The replace is posted to the handler, which was created on the main thread in onCreate.
        // The transaction therefore runs on a later pass of the main loop, after this call has
        // started closing the drawer.
        Runnable fragUpdate = new Runnable() {
            @Override
            public void run() {
                // update frag
                Fragment fragment = createFragment();

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Replacing under currentTag is what lets the next findFragmentByTag see this
                // screen as shown.
                transaction.replace(R.id.frame, fragment, currentTag);
                transaction.commit();
            }
        };

        // If fragUpdate is not null, then adding to the message queue
        if (fragUpdate != null) {
            handler.post(fragUpdate);
        }

        //Closing drawer on item click
        drawerLayout.closeDrawers();

        invalidateOptionsMenu();
    }

    /**
     * Maps navIndex to a new fragment instance; index 1 also stores the instance in
     * directoryFragment for back handling.
     */
    private Fragment createFragment() {
        switch (navIndex) {
            case 0:
                return new HomeFragment();
            case 1:

                directoryFragment = new DirectoryFragment();
                return directoryFragment;


            case 2:
                return new ThemeFragment();

            case 3:

                return null;

            case 4:

                return null;

            default:
                return new HomeFragment();
        }
    }

    /**
     * navTitles must have an entry at navIndex, or the array access throws.
     */
    private void updateTitle() {
        getSupportActionBar().setTitle(navTitles[navIndex]);
    }

    /**
     * Uses navIndex as a menu position, not an item id, so the drawer menu order must match the
     * indices.
     */
    private void checkNavItem() {
        navigationView.getMenu().getItem(navIndex).setChecked(true);

    }

    private void setupNavigation() {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                //Check to see which item was being clicked and perform appropriate action
                switch (menuItem.getItemId()) {

                    case R.id.nav_home:

                        navIndex = 0;
                        currentTag = "home";
                        break;

                    case R.id.nav_directory:

                        navIndex = 1;
                        currentTag = "directory";
                        break;

                    // Share does not change navIndex. It writes the banner as a PNG into the
                    // external cache and wraps it in a content URI via FileProvider on API 23 and
                    // up, or a file URI below that. It then sends the image with a store link
                    // built from the package name; a write failure is rethrown unchecked.
                    case R.id.nav_share:

                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");


                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                                R.mipmap.banner);
                        File f = new File(getExternalCacheDir() + "/" + "image.png");
                        try {
                            FileOutputStream fos = new FileOutputStream(f);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                        } catch (Exception ex) {
                            throw new RuntimeException(ex);
                        }
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= 23) {
                            // The authority is the package name plus ".provider", which must match
                            // a provider declared for this app.
                            uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", f);
                        } else { uri = Uri.fromFile(f);}


                        String packageName = getPackageName();
                        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
                        share.putExtra(Intent.EXTRA_STREAM, uri);

                        startActivity(Intent.createChooser(share, "share Video!"));
                        break;

                    case R.id.nav_theme:

                        navIndex = 2;
                        currentTag = "theme";
                        break;


                    case R.id.nav_more:


                        // Like share, this leaves navIndex alone; when no activity can handle the
                        // view intent, a toast is shown instead.
                        Uri uri_play = null;
                        try {
                            uri_play = Uri.parse("");
                            Intent intent_play = new Intent(Intent.ACTION_VIEW, uri_play);

                            startActivity(intent_play);

                        } catch (ActivityNotFoundException anfe) {
                            Toast.makeText(Main2Activity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();

                        }


                        break;
                    default:
                        navIndex = 0;
                }

                //Checking if the item is in checked state or not, if not make it in checked state
                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                // Whatever the toggle above did, this call leaves the clicked item checked.
                menuItem.setChecked(true);

                // Runs for every item. For share and store the current tag is still attached, so
                // it only refreshes the check and title and closes the drawer.
                showFragment();
                return true;
            }
        });


        // Both drawer callbacks only defer to the base class; the toggle wires the toolbar's
        // drawer icon to the drawer.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }


        };

        //Setting the actionbarToggle to drawer layout
        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        // sync the toggle's state with the drawer
        actionBarDrawerToggle.syncState();
    }
    /**
     * Copies the ffmpeg asset to a fixed path in the app data directory when no file is there yet.
     * It then runs chmod 755 on that path and waits for the process, blocking the caller. IO and
     * interrupt failures are printed and not rethrown, and the chmod step runs whether or not the
     * copy happened.
     */
    public void installFfmpeg()
    {
// check if ffmpeg already installed
        File ffmpeg = new File("/data/data/videoplayer.moviemaker.hdvideoplayer/ffmpeg");
        if(!ffmpeg.exists()){
            Log.e("in ifalready lb","");
            try {

                // binaryNames[0] is both the asset name and the target file name, so it must match
                // the path checked above.
                InputStream source = Main2Activity.this.getAssets().open(binaryNames[0]);

                new FileCopier(source, "/data/data/videoplayer.moviemaker.hdvideoplayer/" + binaryNames[0]).copyToFile();


            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // provide permissions to executables
        try {
            String commandPermission[] ={"/system/bin/chmod","755","/data/data/videoplayer.moviemaker.hdvideoplayer/ffmpeg"};
            ProcessBuilder pb = new ProcessBuilder(commandPermission);
            final Process process = pb.start();
            try {
                // Waiting makes sure the mode change has finished before the process is destroyed
                // and the method returns.
                process.waitFor();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            process.destroy();

        } catch (IOException e) {
            // log exception
            e.printStackTrace();
        }
    }
    /**
     * Back handling order: an open drawer closes first; the directory screen moves up one folder;
     * any screen but home returns to home; only on home does the default back run, after the exit
     * screen is opened.
     */
    @Override
    public void onBackPressed() {
        // close drawer if open
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
            return;
        }


        if(navBackEnabled) {
            // directory fragment goes up a folder, other fragments go back to home
            if (navIndex == 1) {
                // getParent is null at the filesystem root. A back press there, or with no
                // directory yet, therefore falls through to home.
                if (DirectoryFragment.currentDirectory != null && DirectoryFragment.currentDirectory.getParent() != null) {
                    directoryFragment.openDirectory(DirectoryFragment.currentDirectory.getParentFile());
                    return;
                }
                navIndex = 0;
                currentTag = "home";
                showFragment();
                return;
            } else {
                if (navIndex != 0) {
                    navIndex = 0;
                    currentTag = "home";
                    showFragment();
                    return;
                }
            }
        }
        startActivity(new Intent(this, ExitActivity.class));
        super.onBackPressed();
    }

    /**
     * Order matters here. The handler, drawer, header views and navTitles must be set before
     * applyTheme and showFragment use them, and setupNavigation needs the toolbar assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        ThemeUtils.applyTheme(this);



        setContentView(R.layout.activity_main2);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        handler = new Handler();


        // Also called at the end of onCreate; once the file exists, that second call skips the
        // copy and only reruns chmod.
        installFfmpeg();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        headerView = navigationView.getHeaderView(0);
        headerName = (TextView) headerView.findViewById(R.id.name);

        headerBg = (ImageView) headerView.findViewById(R.id.img_header_bg);
        navTitles = getResources().getStringArray(R.array.nav_item_activity_titles);

        applyTheme();
        setupNavigation();

        // Home is forced only on a fresh start; on recreation navIndex and currentTag keep their
        // static values, no fragment is added here and the restored directory screen is kept for
        // onBackPressed.
        if (savedInstanceState == null) {

            navIndex = 0;
            currentTag = "home";
            showFragment();

        } else {
            // The fragment manager restores the directory screen under its tag; the cast yields
            // null when that screen was never shown.
            directoryFragment = (DirectoryFragment) getSupportFragmentManager().findFragmentByTag("directory");
        }
        installFfmpeg();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_album_settings, menu);
        return true;
    }

    /**
     * Settings opens SettingActivity with startActivity, so the result extras it sets are not read
     * here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.settings) {
            Intent i = new Intent(Main2Activity.this, SettingActivity.class);
            startActivity(i);

            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
