/*
 * Builds the account screen. It fills the username and phone from AppPreference, then lists menu
 * entries in a RecyclerView whose clicks open other activities. Each MenuItem carries a numeric
 * id, and the adapter's onItemClicked switches on that id to pick the target. The ids added here
 * and the cases below must stay in step, because an id with no case does nothing when clicked.
 * Three of the entries depend on the stored user role.
 */
package ir.lanmerel.khrc.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.activities.FavoritesActivity;
import ir.lanmerel.khrc.activities.MyQuestionsActivity;
import ir.lanmerel.khrc.activities.PostReadActivity;
import ir.lanmerel.khrc.activities.SettingsActivity;
import ir.lanmerel.khrc.activities.UserAccountManager;
import ir.lanmerel.khrc.adapters.MenuAdapter;
import ir.lanmerel.khrc.models.MenuItem;
import ir.lanmerel.khrc.utils.AppPreference;

import java.util.ArrayList;

public class AccountFragment extends Fragment {

    private AppPreference appPreference;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        // The preference instance is fetched from the hosting activity each time the view is
        // created and is used only within this method.
        appPreference = AppPreference.getInstance(getActivity());
        ((TextView)view.findViewById(R.id.username)).setText(appPreference.getString("SP_KEY_USER_NAME"));
        ((TextView)view.findViewById(R.id.phone)).setText(appPreference.getUserPhone());
        RecyclerView rv = view.findViewById(R.id.settingRecycler);
        ArrayList<MenuItem> menus = new ArrayList<>();
        // The role defaults to "subscriber" when none is stored, so those users see the three
        // account entries. contains also matches any role string that includes that word. All
        // other roles get only the four entries below.
        if(appPreference.getString("SP_KEY_USER_ROLE", "subscriber").contains("subscriber")) {
            menus.add(new MenuItem("ویرایش اطلاعات کاربری", 98, R.drawable.ic_account));
            menus.add(new MenuItem("سوالات من", 99, R.drawable.ic_comment));
            menus.add(new MenuItem("مطالب نشان شده", 100, R.drawable.ic_bookmarks));
        }
        // Entries appear in insertion order, so the list shows ids 98, 99 and 100 when present,
        // then 101, 105, 102 and 104.
        menus.add(new MenuItem("تنظیمات", 101, R.drawable.ic_settings));
        menus.add(new MenuItem("راهنمای استفاده از اپلیکیشن", 105, R.drawable.ic_help));
        menus.add(new MenuItem("درباره ی ما", 102, R.drawable.ic_aboutus));
        menus.add(new MenuItem("تماس با ما", 104, R.drawable.ic_contactus));

        rv.setAdapter(new MenuAdapter(menus) {
            @Override
            public void onItemClicked(MenuItem menuItem) {
                switch (menuItem.getId()){
                    case 101:
                        startActivity(new Intent(getActivity(), SettingsActivity.class));
                        break;
                    // Ids 102, 104 and 105 all open PostReadActivity in page mode with the item's
                    // title. They differ only in the post_id string they send.
                    case 102:
                        Intent intent = new Intent(getActivity(), PostReadActivity.class);
                        intent.putExtra("ispage", true);
                        intent.putExtra("title", menuItem.getTitle());
                        intent.putExtra("post_id", "2");
                        startActivity(intent);
                        break;
                    case 104:
                        Intent intent2 = new Intent(getActivity(), PostReadActivity.class);
                        intent2.putExtra("ispage", true);
                        intent2.putExtra("title", menuItem.getTitle());
                        intent2.putExtra("post_id", "152");
                        startActivity(intent2);
                        break;
                    case 98:
                        // Unlike the other cases, this one takes its context from requireContext,
                        // which throws IllegalStateException if the fragment is not attached.
                        startActivity(new Intent(requireContext(), UserAccountManager.class));
                        break;
                    case 99:
                        startActivity(new Intent(getActivity(), MyQuestionsActivity.class));
                        break;
                    case 100:
                        startActivity(new Intent(getActivity(), FavoritesActivity.class));
                        break;
                    case 105:
                        Intent intentMsg = new Intent(getActivity(), PostReadActivity.class);
                        intentMsg.putExtra("ispage", true);
                        intentMsg.putExtra("title", menuItem.getTitle());
                        intentMsg.putExtra("post_id", "189");
                        startActivity(intentMsg);
                        break;
                }
            }
        });
        // Without a layout manager the RecyclerView lays out no rows, so it must be set before the
        // view is shown.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }
}
