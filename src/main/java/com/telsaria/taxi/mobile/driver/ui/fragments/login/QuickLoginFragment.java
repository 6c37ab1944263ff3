/*
 * Runs a quick-login screen where one vehicle callsign, any number of driver callsigns and a
 * password are entered and sent in one login request. initViews wires the buttons and text fields,
 * and the nested Adapter writes each row's typed text straight back into driverCallsigns.
 * validateAndLogin cleans that list and checks the fields before doLogin disables the inputs and
 * hands over to the base class. doLoginAsyncTask then prepares the password and runs a quick login
 * or confirmation action in the background. updateViews re-enables the inputs and sets their
 * visibility from retainContext.loginResult, while password, driverCallsigns and vehicleCallsign
 * are kept across state saves.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.login;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.OnOneEditorActionAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.CubaUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.login.QuickLoginAction;
import com.telsaria.taxi.mobile.driver.actions.login.QuickLoginConfirmAction;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.LoginStatus;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class QuickLoginFragment extends BaseLoginFragment {
    /**
     * Shown in the password field in place of a retained password; the watcher in initViews nulls
     * password as soon as the text differs from this, so any edit forces the password to be
     * prepared again.
     */
    public static final String PASSWORD_STUB = "********";

    protected Button addDriverButton;

    protected Button backButton;

    protected RecyclerView driversRecyclerView;

    protected EditText vehicleEditText;

    protected EditText passwordEditText;

    protected Button loginButton;

    protected ActionExecutor actionExecutor;

    /**
     * Shared by reference with Adapter, which edits entries in place; entries may be null or blank
     * for empty rows.
     */
    protected ArrayList<String> driverCallsigns;
    protected String vehicleCallsign;
    /**
     * Holds the value actually sent, either plain or hashed, computed in doLoginAsyncTask; null
     * means it must be rebuilt from the field text.
     */
    protected String password;


    @Override
    protected View getLayout() {
        return View.inflate(getActivity(), R.layout.fragment__login_quick, null);
    }

    @Override
    protected void initRetains() {
        super.initRetains();

        // Null only when nothing was restored; starting with one empty string gives the list a
        // single empty row to type into.
        if (driverCallsigns == null) {
            driverCallsigns = Lists.newArrayList("");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        driversRecyclerView.setItemAnimator(new DefaultItemAnimator());
        driversRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        addDriverButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                daLogger.v("'quick login' fragment. 'add driver' button click");
                // A null entry shows as an empty row; updateViews rebuilds the adapter so the new
                // row appears.
                driverCallsigns.add(null);
                updateViews();
            }
        });
        loginButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                daLogger.v("'quick login' fragment. 'login' button click");
                validateAndLogin();
            }
        });
        backButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                bus.publish(new LoginTypeChangedEvent(LoginType.DEFAULT));
            }
        });

        passwordEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(PASSWORD_STUB)) {
                    password = null;
                }
            }
        });
        passwordEditText.setOnEditorActionListener(new OnOneEditorActionAdapter() {
            @Override
            public boolean onOneEditorAction(TextView v, int actionId, KeyEvent event) {
                daLogger.v("'login by password' fragment. 'password' go click");
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    validateAndLogin();
                    return true;
                }
                return false;
            }
        });

        // Puts a restored vehicle callsign back into the field.
        vehicleEditText.setText(vehicleCallsign);
        vehicleEditText.addTextChangedListener(new TextChangedAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                // Extra drivers can only be added once a non-blank vehicle callsign is entered.
                addDriverButton.setEnabled(StringUtils.isNotBlank(s.toString()));
            }
        });

        // Masks a retained password with the stub instead of showing its real value.
        if (StringUtils.isNotEmpty(password)) {
            passwordEditText.setText(PASSWORD_STUB);
        }
    }

    @Override
    public void onResume() {
        // Set before the base onResume runs, so that call already sees the flag as false.
        retainContext.startAutoLogin = false;
        super.onResume();
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        quickLoginButton.setVisibility(View.GONE);
        // A fresh adapter over the same list makes the rows match the list after rows are added or
        // the list is cleaned.
        driversRecyclerView.setAdapter(new Adapter(driverCallsigns));
        vehicleEditText.setEnabled(true);
        passwordEditText.setEnabled(true);
        addDriverButton.setEnabled(StringUtils.isNotBlank(vehicleEditText.getText().toString()));
        loginButton.setEnabled(true);
        backButton.setEnabled(true);
        driversRecyclerView.setEnabled(true);

        // Network error, unsuccessful result or LOGIN_FAILED show the login button again;
        // API_LEVEL_CONFLICT hides every input; any other status leaves visibility as it was.
        if (retainContext.loginResult != null) {
            if (retainContext.loginResult.networkError != null) {
                loginButton.setVisibility(View.VISIBLE);
            } else if (!retainContext.loginResult.isSuccessful()) {
                loginButton.setVisibility(View.VISIBLE);
            } else {
                if (retainContext.loginResult.value.status == LoginStatus.LOGIN_FAILED.getId().intValue()) {
                    loginButton.setVisibility(View.VISIBLE);
                } else if (retainContext.loginResult.value.status == LoginStatus.API_LEVEL_CONFLICT.getId().intValue()) {
                    vehicleEditText.setVisibility(View.GONE);
                    passwordEditText.setVisibility(View.GONE);
                    loginButton.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    driversRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Cleans the callsign list and then either shows one notification or starts the login.
     */
    private void validateAndLogin() {
        // убираем пустые заполнения и дубли
        ImmutableSet<String> nonBlankCallsigns = FluentIterable.from(driverCallsigns)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean apply(@Nullable String s) {
                        return StringUtils.isNotBlank(s);
                    }
                })
                .toSet();
        // Example: ["A", "", "A", null, "B"] becomes [A, B]; if every entry is blank the list
        // becomes [null] so one empty row stays.
        driverCallsigns.clear();
        if (nonBlankCallsigns.isEmpty()) {
            driverCallsigns.add(null);
        } else {
            driverCallsigns.addAll(nonBlankCallsigns);
        }

        // Blank vehicle with no drivers gives the empty-logins message, blank vehicle with two or
        // more drivers gives the empty-vehicle message, and an empty password gives the
        // empty-password message. A password of only spaces passes, because this check uses
        // isEmpty rather than isBlank.
        if (StringUtils.isBlank(vehicleEditText.getText().toString()) && nonBlankCallsigns.isEmpty()) {
            notificationTextView.setText(R.string.loginFragment_emptyLoginsMsg);
            notificationTextView.setVisibility(View.VISIBLE);
        } else if (StringUtils.isBlank(vehicleEditText.getText().toString()) && nonBlankCallsigns.size() > 1) {
            notificationTextView.setText(R.string.loginFragment_emptyVehicleMsg);
            notificationTextView.setVisibility(View.VISIBLE);
        } else if (passwordEditText.getText().toString().isEmpty()) {
            notificationTextView.setText(R.string.loginFragment_emptyPasswordMsg);
            notificationTextView.setVisibility(View.VISIBLE);
        } else {
            doLogin();
        }
    }

    @Override
    protected void doLogin() {
        // Locks every input so the values read in doLoginAsyncTask stay fixed during the request;
        // updateViews enables them again.
        vehicleEditText.setEnabled(false);
        passwordEditText.setEnabled(false);
        addDriverButton.setEnabled(false);
        loginButton.setEnabled(false);
        backButton.setEnabled(false);
        driversRecyclerView.setEnabled(false);

        super.doLogin();
    }

    @Override
    protected void doLoginAsyncTask(final int taskId) {
        // Read here on the calling thread because doInBackground runs off the UI thread.
        final String username = vehicleEditText.getText().toString();
        final String pass = passwordEditText.getText().toString();

        new EventAsyncTask<Void, Void, RestActionResult<LoginResponse>>(getActivity(), taskId) {
            @Override
            protected RestActionResult<LoginResponse> doInBackground(Void... params) {
                Thread.currentThread().setName("quick-auth");
                // A non-null password means the stub is in the field, so the stored value is
                // reused rather than hashing the stub. If the encrypt_login_password preference is
                // the string "false", the plain text is sent. Otherwise the MD5 setting chooses
                // between an MD5 and a SHA-1 hash.
                if (password == null) {
                    if ("false".equals(prefs.getString("encrypt_login_password", null))) {
                        password = pass;
                    } else {
                        String md5SettingKey = getString(R.string.settings_others_md5Encryption_key);
                        password = prefs.getBoolean(md5SettingKey, false)
                                ? CubaUtils.getMd5PlainHash(pass) : CubaUtils.getSha1PlainHash(pass);
                    }
                }
                // Stored so it is retained and restored into the field later.
                vehicleCallsign = username;
                // убираем пустые заполнения и дубли
                ImmutableSet<String> nonBlankCallsigns = FluentIterable.from(driverCallsigns)
                        .filter(new Predicate<String>() {
                            @Override
                            public boolean apply(@Nullable String s) {
                                return StringUtils.isNotBlank(s);
                            }
                        })
                        .toSet();

                // If the previous response asked for quick activation confirmation, this attempt
                // sends the confirm action with the same arguments; otherwise it sends a plain
                // quick login.
                if (retainContext.loginResult != null
                        && retainContext.loginResult.value != null
                        && retainContext.loginResult.value.status == LoginStatus.QUICK_ACTIVATION_CONFIRMATION_REQUIRED.getId().intValue()) {
                    return actionExecutor.execute(new QuickLoginConfirmAction(username, Lists.newArrayList(nonBlankCallsigns), password));
                } else {
                    return actionExecutor.execute(new QuickLoginAction(username, Lists.newArrayList(nonBlankCallsigns), password));
                }
            }
        }.executeFromPool();
    }

    /**
     * Shows one editable row per list entry, and editing a row writes back to that entry.
     */
    public class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private Logger daLogger;
        private List<String> driverCallsigns;

        public Adapter(List<String> driverCallsigns) {
            this.driverCallsigns = driverCallsigns;
            this.daLogger = QuickLoginFragment.this.daLogger;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item__login_driver_callsign, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Holders are reused, so the old watcher is removed first; otherwise the setText below
            // would overwrite the entry for the previously bound position.
            if (holder.driverTextWatcher != null) {
                holder.driverEditView.removeTextChangedListener(holder.driverTextWatcher);
            }
            holder.driverEditView.setText(driverCallsigns.get(position));
            holder.driverTextWatcher = new TextChangedAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps the shared list current with what the user types, which is what
                    // validateAndLogin and doLoginAsyncTask read.
                    driverCallsigns.set(position, s.toString());
                }
            };
            holder.driverEditView.addTextChangedListener(holder.driverTextWatcher);
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return driverCallsigns != null ? driverCallsigns.size() : 0;
        }
    }

    /**
     * Keeps the row's watcher so onBindViewHolder can detach it on rebind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private EditText driverEditView;
        private TextChangedAdapter driverTextWatcher;

        public ViewHolder(View view) {
            super(view);
            driverEditView = (EditText) view.findViewById(R.id.quickLogin_driverEditText);
        }
    }
}
