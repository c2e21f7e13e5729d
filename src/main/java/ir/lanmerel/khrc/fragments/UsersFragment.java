/*
 * Shows the signed-in user's list of users, reloads it on swipe, and adds users through a bottom
 * sheet form. The initial load, swipe refresh and successful adds all call getUsersList with the
 * stored user id, and replies come back to onResponseReceived, which branches on the request id.
 * The add flow shares state across callbacks: the current sheet and its dialog, one reusable date
 * picker that writes into the latest sheet, and one progress dialog shown while an add request
 * runs. Any failure, whether from the network or from parsing a reply, goes through
 * onErrorReceived so that every loading indicator is cleared.
 */
package ir.lanmerel.khrc.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.activities.ViewUserActivity;
import ir.lanmerel.khrc.adapters.UsersAdapter;
import ir.lanmerel.khrc.api.RequestListener;
import ir.lanmerel.khrc.api.RequestManager;
import ir.lanmerel.khrc.databinding.BottomsheetAddUserBinding;
import ir.lanmerel.khrc.databinding.FragmentRecyclerBinding;
import ir.lanmerel.khrc.models.UserItem;
import ir.lanmerel.khrc.utils.AppPreference;
import ir.lanmerel.khrc.utils.DelayedProgressDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Response;

public class UsersFragment extends Fragment implements RequestListener, SwipeRefreshLayout.OnRefreshListener {

    private FragmentRecyclerBinding binding;
    private RequestManager requestManager;
    private UsersAdapter adapter;
    /**
     * Backs the adapter, which is given this same list. It is replaced in place on each successful
     * list reply and then the adapter is notified.
     */
    private final ArrayList<UserItem> userItems = new ArrayList<>();
    private BottomSheetDialog dialog;
    /**
     * One instance is shown for each add request and cancelled when that request settles.
     */
    private DelayedProgressDialog progressDialog = new DelayedProgressDialog();
    private PersianDatePickerDialog picker;
    /**
     * Binding of the most recently opened add-user sheet. The shared picker's listener writes the
     * chosen date here, so it always targets the sheet opened last.
     */
    private BottomsheetAddUserBinding sheet;
    private AppPreference appPreference;

    public UsersFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecyclerBinding.inflate(inflater);
        requestManager = new RequestManager(this);
        appPreference = AppPreference.getInstance(requireContext());
        // Tapping a user opens ViewUserActivity, passing the user's name and id as "username" and
        // "userId".
        adapter = new UsersAdapter(requireContext(), userItems) {
            @Override
            public void onItemClicked(UserItem userItem) {
                Intent intent = new Intent(requireContext(), ViewUserActivity.class);
                intent.putExtra("username", userItem.getUserName());
                intent.putExtra("userId", userItem.getId());
                startActivity(intent);
            }
        };
        binding.recyclerView.setAdapter(adapter);
        binding.swiprRefresh.setOnRefreshListener(this);
        // Initial load. The list branch of onResponseReceived, or onErrorReceived, hides
        // binding.progress and shows the add button.
        requestManager.getUsersList(appPreference.getUserId());

        binding.addUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh dialog and sheet and replaces the earlier references, so
                // the form always starts empty.
                dialog = new BottomSheetDialog(requireContext());
                // This local binding shadows the fragment's field, so inside these listeners
                // "binding" means the sheet, not the list screen.
                BottomsheetAddUserBinding binding = BottomsheetAddUserBinding.inflate(getLayoutInflater());
                sheet = binding;
                dialog.setContentView(binding.getRoot());
                binding.cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                binding.birthDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker is built once and reused for every later sheet; it writes into
                        // the latest sheet.
                        if (picker == null) {
                            picker = new PersianDatePickerDialog(requireContext())
                                    .setPositiveButtonString("\u062a\u0627\u06cc\u06cc\u062f")
                                    .setNegativeButton("\u0627\u0646\u0635\u0631\u0627\u0641")
                                    .setTodayButton("\u0627\u0645\u0631\u0648\u0632")
                                    .setTodayButtonVisible(true)
                                    .setMinYear(1300)
                                    .setMaxYear(-1)
                                    .setMaxMonth(-2)
                                    .setMaxDay(-3)
                                    .setInitDate(1370, 3, 13)
                                    .setActionTextColor(Color.GRAY)
                                    .setTypeFace(Typeface.createFromAsset(requireContext().getAssets(), "fonts/iran.ttf"))
                                    .setTitleType(2)
                                    .setShowInBottomSheet(true)

                                    .setListener(new PersianPickerListener() {
                                        @Override
                                        public void onDateSelected(PersianPickerDate persianPickerDate) {
                                            // Parts are joined without zero padding: year 1370,
                                            // month 3, day 13 gives "1370/3/13".
                                            String date = persianPickerDate.getPersianYear() + "/" + persianPickerDate.getPersianMonth() + "/" + persianPickerDate.getPersianDay();
                                            sheet.birthDate.setText(date);
                                        }

                                        @Override
                                        public void onDismissed() {

                                        }
                                    });
                        }
                        picker.show();
                    }
                });
                binding.addNewUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Phone, first name and last name are checked in that order. The first
                        // empty one gets an error and focus, and the submit stops there. National
                        // id and birth date may be empty.
                        String phoneNumber = binding.phone.getText().toString().trim();
                        if (phoneNumber.isEmpty()) {
                            binding.phone.setError("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u06a9\u0627\u0631\u0628\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                            binding.phone.requestFocus();
                            return;
                        }
                        String firstName = binding.firstName.getText().toString().trim();
                        if (firstName.isEmpty()) {
                            binding.firstName.setError("\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                            binding.firstName.requestFocus();
                            return;
                        }
                        String lastName = binding.lastName.getText().toString().trim();
                        if (lastName.isEmpty()) {
                            binding.lastName.setError("\u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u06a9\u0627\u0631\u0628\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                            binding.lastName.requestFocus();
                            return;
                        }
                        String nationalId = binding.nationalId.getText().toString().trim();
                        String birthdate = binding.birthDate.getText().toString().trim();
                        // Sends the current user's id with the trimmed form values. The sheet
                        // stays open until a successful reply closes it.
                        requestManager.addNewUser(appPreference.getUserId(), phoneNumber, firstName, lastName, nationalId, birthdate);
                        // The progress dialog is cancelled in the ADD_NEW_USER branch of
                        // onResponseReceived, or in onErrorReceived.
                        progressDialog.show(getChildFragmentManager(), "");
                    }
                });
                dialog.show();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResponseReceived(RequestManager.REQUEST_ID request, Response response) {
        // The reply text is taken from the body, or from the error body when the body is null, so
        // server messages for failed statuses are still parsed and shown.
        String body = null;
        try {
            if (response.body() != null) {
                body = response.body().toString();
            } else {
                body = response.errorBody().string();
            }


            // Any reply carrying "message" has it shown as a toast, whichever request it answers.
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.has("message"))
                Toast.makeText(requireContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            // Any request id other than ADD_NEW_USER is handled as a user list reply.
            if (request == RequestManager.REQUEST_ID.ADD_NEW_USER) {
                if (jsonObject.getBoolean("status")) {
                    if (dialog != null) {
                        dialog.cancel();
                        // Nulled so that a later reply does not cancel a sheet that was already
                        // closed.
                        dialog = null;
                    }
                    // The spinner is switched on by hand because this reload was not started by a
                    // swipe.
                    binding.swiprRefresh.setRefreshing(true);
                    requestManager.getUsersList(appPreference.getUserId());

                }
                // Cancelled whatever the status, so a rejected add returns the user to the
                // still-open form.
                progressDialog.cancel();
            } else {
                binding.swiprRefresh.setRefreshing(false);
                binding.progress.setVisibility(View.GONE);
                binding.addUser.setVisibility(View.VISIBLE);
                if (jsonObject.getBoolean("status")) {
                    // The list is cleared only when status is true, so a failed refresh keeps the
                    // rows already shown.
                    userItems.clear();
                    Gson gson = new Gson();
                    // "data" holds a JSON array of users, which Gson maps to UserItem objects.
                    UserItem[] users = gson.fromJson(jsonObject.getString("data"), UserItem[].class);
                    userItems.addAll(Arrays.asList(users));
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            // Parse errors and missing keys end up here, and the screen is settled as for a
            // failed request.
            e.printStackTrace();
            onErrorReceived(e);
        }
    }

    /**
     * Settles both requests' progress, as their replies do, and tells the user.
     */
    @Override
    public void onErrorReceived(Throwable e) {
        progressDialog.cancel();
        binding.swiprRefresh.setRefreshing(false);
        binding.progress.setVisibility(View.GONE);
        binding.addUser.setVisibility(View.VISIBLE);
        Toast.makeText(binding.getRoot().getContext(), R.string.message_connection_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        // Same call as the initial load. The list branch of onResponseReceived turns the refresh
        // indicator off.
        requestManager.getUsersList(appPreference.getUserId());
    }

    /**
     * Rebinds an inflated add-user sheet view and clears its five fields. A null view returns at
     * once.
     */
    private void refreshDialog(View view) {
        if (view == null) {
            return;
        }
        BottomsheetAddUserBinding binding = BottomsheetAddUserBinding.bind(view);
        binding.phone.setText("");
        binding.firstName.setText("");
        binding.lastName.setText("");
        binding.nationalId.setText("");
        binding.birthDate.setText("");
    }

}
