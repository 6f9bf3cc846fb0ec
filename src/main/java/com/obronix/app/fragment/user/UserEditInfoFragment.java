/*
 * Lets the signed-in user view and edit their profile: when the view is created it fetches the
 * user from the server, caches it in UserController, saves the token to shared preferences and
 * SESSION, then fills the form. Saving checks the nickname, sends an update, refreshes the cached
 * user and, if a new avatar was picked, uploads it as a Base64 JPEG before closing the activity. A
 * new avatar arrives either as an EventBus PhotoMessage or through gallery/camera results that go
 * through a crop intent. A three-wheel province/city/county picker writes its choice into
 * mProvince, mCity and mCounty.
 */
package com.obronix.app.fragment.user;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.controller.UserController;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.btc.protocol.SESSION;
import com.obronix.tframework.utils.PhotoMessage;
import com.obronix.tframework.utils.SharedPrefsUtil;
import com.obronix.tframework.utils.TakePhotoUtil;
import com.obronix.tframework.utils.UILUtil;
import com.obronix.tframework.view.MyProgressDialog;
import com.obronix.tframework.view.PicturePicker.PicturePicker;
import com.obronix.tframework.view.SegmentButton;
import com.obronix.tframework.view.ToastView;
import com.obronix.tframework.view.iosdialog.wheel.wheelcity.OnWheelChangedListener;
import com.obronix.tframework.view.iosdialog.wheel.wheelcity.WheelView;
import com.obronix.tframework.view.iosdialog.wheel.wheelcity.adapters.AbstractWheelTextAdapter;
import com.obronix.tframework.view.iosdialog.wheel.wheelcity.adapters.AddressData;
import com.obronix.tframework.view.iosdialog.wheel.wheelcity.adapters.ArrayWheelAdapter;
import com.obronix.tframework.view.iosdialog.widget.MyAlertDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.request.UserAvatarRequest;
import com.zenvinia.api.request.UserGetRequest;
import com.zenvinia.api.request.UserUpdateRequest;
import com.zenvinia.api.response.UserGetResponse;
import com.zenvinia.api.response.UserUpdateResponse;
import com.zenvinia.api.table.UserTable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Hosted by PopActivity, which reaches this fragment through the static listener set in the
 * constructor. The fragment is also the success listener for its own profile update request.
 */
public class UserEditInfoFragment extends BaseShikuFragment implements PopActivity.PopActivityListener, PicturePicker.OnPickListener, ApiClient.OnSuccessListener {

    EditText address;
    EditText birthday;
    EditText cardId;
    EditText email;
    EditText membership;
    EditText profile;
    ImageView mSignupWithQQ;
    ImageView mSignupWithWB;
    ImageView mSignupWithWX;
    TextView mUserMobile;
    SegmentButton mUserGender;
    TextView topMenuTextTitle;
    RoundedImageView mAvatar;
    EditText mUserRegion;
    EditText mUserName;
    LinearLayout ivBack;
    TextView toprightbtn;
    /**
     * Created in onCreateView with this fragment as the pick listener.
     */
    PicturePicker mPickturePicker;
    /**
     * 选中的省
     */
    String mProvince;
    /**
     * 选中的市
     */
    String mCity;
    /**
     * 选中的区县
     */
    String mCounty;

    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    /**
     * Name of the camera output file at the root of external storage, read back in
     * onActivityResult for REQUEST_CAMERA.
     */
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
    /**
     * Last avatar image shown, from either the PhotoMessage event or the crop result.
     */
    Bitmap bitmap;
    Dialog dialog;
    /**
     * Stays null until a new avatar is chosen; a non-null value makes a successful profile save
     * also upload the avatar.
     */
    String base64EncodingImage;

    /**
     * Clears the static navigation-bar flag before the fragment exists, so the flag is already set
     * when PopActivity reads it.
     */
    public static UserEditInfoFragment newInstance() {
        PopActivity.gShowNavigationBar = false;
        UserEditInfoFragment fragment = new UserEditInfoFragment();
        return fragment;
    }

    /**
     * Registers this instance as PopActivity's static listener; onDestroyView sets it back to
     * null.
     */
    public UserEditInfoFragment() {
        PopActivity.gPopActivityListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.layout_user_edit_info, container, false);
        ButterKnife.inject(this, myView);

        topMenuTextTitle.setText("我的资料");
        toprightbtn.setText("保存");

        // EventBus throws if the same subscriber registers twice, so check first. It stays
        // registered until onDestroy so PhotoMessage events reach onEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Shown until the user fetch returns; onTopRightClick shows the same dialog again while
        // saving.
        myProgressDialog = new MyProgressDialog(getActivity(), getActivity().getResources().getString(R.string.text_load));
        myProgressDialog.show();

        UserGetRequest userGetRequest =new UserGetRequest();
        // A separate anonymous listener, so the fetch response does not go to this fragment's own
        // callback, which handles update responses.
        apiClient.doUserGet(userGetRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                // The response can arrive after the activity has closed; all UI and cache work is
                // skipped in that case.
                if(getActivity()!=null&&!getActivity().isFinishing()){
                    if (myProgressDialog != null && myProgressDialog.isShowing()) myProgressDialog.dismiss();

                    UserGetResponse response=new UserGetResponse(jsonObject);
                    // The user and token are stored before initUI, because initUI reads the user
                    // back from UserController.
                    UserController.getInstance().setUserTable(response.data);
                    SharedPrefsUtil.getInstance(getActivity()).setSession(response.data.token);
                    SESSION.getInstance().token=response.data.token;

                    initUI(UserController.getInstance().getUser());
                }
            }
        });

        mPickturePicker = new PicturePicker(this, true);
        return myView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreateView; the progress dialog
        // reference is dropped with the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        myProgressDialog = null;
        System.gc();
    }

    /**
     * 初始化页面
     */
    private void initUI(UserTable user) {
        // A null user leaves every field as the layout set it.
        if(user!=null){
            UILUtil.getInstance().getImage(getActivity(),mAvatar,user.img);

            mUserName.setText(user.username);
            mUserMobile.setText(user.tele);
            // Sex "1" selects segment 0 and any other value selects segment 1; onTopRightClick
            // maps them back the same way.
            mUserGender.setPressedButton(user.sex.equals("1") ? 0 : 1);
            birthday.setText(user.birthday);
            email.setText(user.email);
            // The birthday picker listeners are attached only after the user data has loaded.
            setDatePicker();
            profile.setText(user.abst);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings and the static listener so PopActivity no longer calls into
        // this fragment once its views are gone.
        ButterKnife.reset(this);
        PopActivity.gPopActivityListener = null;
        topRightTextResId = 0;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onTopRightClick() {
        // Trimming is used only for this check. For example, "   " is rejected, but " Bob " is
        // sent with its spaces.
        if (TextUtils.isEmpty(mUserName.getText().toString().trim())) {
            ToastView.showMessage(getActivity(), "请输入会员昵称");
        } else {
            myProgressDialog.show();

            // Only the name, email, gender, birthday and profile text are sent; the region and the
            // other fields are not part of the request.
            UserUpdateRequest request=new UserUpdateRequest();
            request.user =new UserTable();
            request.user.username =mUserName.getText().toString();
            request.user.email =email.getText().toString();
            // Segment 0 sends "1" and segment 1 sends "0", the reverse of the mapping in initUI.
            request.user.sex =mUserGender.getPosition()==0?"1":"0";
            request.user.birthday =birthday.getText().toString();
            request.user.abst =profile.getText().toString();
            // The response is delivered to this fragment's callback below.
            apiClient.doUserUpdate(request,this);
        }
    }

    @Override
    public void callback(JSONObject jsonObject) {
        if(getActivity()!=null&&!getActivity().isFinishing()) {
            if (myProgressDialog != null && myProgressDialog.isShowing()) myProgressDialog.dismiss();

            if (getActivity() != null) {

                UserUpdateResponse response = new UserUpdateResponse(jsonObject);
                // Status "1" means success. Otherwise the server's result text is shown as a toast
                // and the screen stays open.
                if (response.status.equals("1")) {
                    // Copies the returned fields into the cached user, then replaces the cached
                    // user with the response object itself.
                    UserController.getInstance().getUser().username=response.data.username;
                    UserController.getInstance().getUser().email=response.data.email;
                    UserController.getInstance().getUser().birthday=response.data.birthday;
                    UserController.getInstance().getUser().sex=response.data.sex;
                    UserController.getInstance().getUser().abst=response.data.abst;
                    UserController.getInstance().setUserTable(response.data);
                    // The avatar upload is chained after the profile save. The activity finishes
                    // as soon as the avatar call returns, and the callback does not look at the
                    // avatar response.
                    if(base64EncodingImage!=null){
                        UserAvatarRequest avatarRequest=new UserAvatarRequest();
                        avatarRequest.file =base64EncodingImage;
                        apiClient.doUserAvatar(avatarRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject jsonObject) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        });
                    }else {
                        getActivity().finish();
                    }
                } else {
                    ToastView.showMessage(getActivity(), response.result);
                }

            }
        }
    }

    public void changeAvatar() {//头像选择
        // The picked photo comes back either as a PhotoMessage event or through onActivityResult.
        TakePhotoUtil.takePhoto(getActivity(),true,200,200);
    }



    /**
     * Delivered on the main thread, so the handler can update the avatar view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoMessage event) {
        bitmap = event.getBm();
        mAvatar.setImageBitmap(bitmap);
        base64EncodingImage = bitmapToBase64(bitmap);

    }

    /**
     * The wheel listeners update mProvince, mCity and mCounty while the user scrolls, and Cancel
     * does not undo this. Confirm only copies the current values into the field, separated by two
     * spaces, e.g. "A  B  C".
     */
    public void onSelectRegion() {
        View temp = getSelectRegionDialog();

        MyAlertDialog alertDialog = new MyAlertDialog(getActivity())
                .builder()
                .setTitle("选择地区")
                .setView(temp)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mUserRegion.setText(String.format("%s  %s  %s", mProvince, mCity, mCounty));
                    }
                });

        alertDialog.show();
    }

    private View getSelectRegionDialog() {
        // Builds the three linked wheels. The province wheel uses CountryAdapter over
        // AddressData.PROVINCES; the city and county wheels get their adapters from updateCities
        // and updatecCities.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.wheelcity_cities_layout, null);
        // country
        final WheelView country = (WheelView) view.findViewById(R.id.wheelcity_country);
        country.setVisibleItems(3);
        CountryAdapter adapter = new CountryAdapter(getActivity());
        adapter.setTextColor(getResources().getColor(R.color.bg_Main4));
        country.setViewAdapter(adapter);

        final String[][] cities = AddressData.CITIES;
        final String[][][] ccities = AddressData.COUNTIES;

        final WheelView city = (WheelView) view.findViewById(R.id.wheelcity_city);
        city.setVisibleItems(0);

        final WheelView ccity = (WheelView) view.findViewById(R.id.wheelcity_ccity);
        ccity.setVisibleItems(0);

        // Changing the province rebuilds the city wheel at index 0, then rebuilds the county wheel
        // for the current city, then rereads all three names.
        country.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities(city, cities, newValue);
                updatecCities(ccity, ccities, newValue, city.getCurrentItem());
                mProvince = AddressData.PROVINCES[country.getCurrentItem()];
                mCity = AddressData.CITIES[country.getCurrentItem()][city.getCurrentItem()];
                mCounty = AddressData.COUNTIES[country.getCurrentItem()][city.getCurrentItem()][ccity.getCurrentItem()];
            }
        });

        // Changing the city rebuilds only the county wheel, at index 0, then rereads all three
        // names.
        city.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updatecCities(ccity, ccities, country.getCurrentItem(), newValue);
                mProvince = AddressData.PROVINCES[country.getCurrentItem()];
                mCity = AddressData.CITIES[country.getCurrentItem()][city.getCurrentItem()];
                mCounty = AddressData.COUNTIES[country.getCurrentItem()][city.getCurrentItem()][ccity.getCurrentItem()];
            }
        });

        // Changing the county changes no wheel contents; it only rereads the three names from the
        // current indices.
        ccity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mProvince = AddressData.PROVINCES[country.getCurrentItem()];
                mCity = AddressData.CITIES[country.getCurrentItem()][city.getCurrentItem()];
                mCounty = AddressData.COUNTIES[country.getCurrentItem()][city.getCurrentItem()][ccity.getCurrentItem()];
            }
        });

        // These default indices are used when there is no earlier selection or when a lookup below
        // fails.
        int provinceIndex = 11;
        int cityIndex = 1;
        int ccityIndex = 1;

        // Restores the previous selection only when all three names are set. indexOf returns -1
        // for a missing name. A -1 province index makes the CITIES lookup throw, and that
        // exception is caught here.
        if (mProvince != null && mCity != null && mCounty != null) {
            try {
                List<String> provinces = Arrays.asList(AddressData.PROVINCES);
                provinceIndex = provinces.indexOf(mProvince);

                List<String> citys = Arrays.asList(AddressData.CITIES[provinceIndex]);
                cityIndex = citys.indexOf(mCity);

                List<String> ccitys = Arrays.asList(AddressData.COUNTIES[provinceIndex][cityIndex]);
                ccityIndex = ccitys.indexOf(mCounty);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Any index still at -1 falls back to its default. For example, if mCity is not in the
        // found province, cityIndex becomes 1.
        provinceIndex = provinceIndex < 0 ? 11 : provinceIndex;
        cityIndex = cityIndex < 0 ? 1 : cityIndex;
        ccityIndex = ccityIndex < 0 ? 1 : ccityIndex;

        // The province is set first, then the city, then the county. Any wheel rebuild caused by a
        // province or city change happens before the next index is applied.
        country.setCurrentItem(provinceIndex);
        city.setCurrentItem(cityIndex);
        ccity.setCurrentItem(ccityIndex);

        return view;
    }

    /**
     * Shows the cities of the given province and resets the selection to the first city.
     */
    private void updateCities(WheelView city, String[][] cities, int index) {
        String[] arr = cities[index];

        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(getActivity(), arr);
        adapter.setTextSize(18);
        adapter.setTextColor(getResources().getColor(R.color.actionsheet_gray));
        city.setViewAdapter(adapter);
        city.setCurrentItem(0);
    }

    /**
     * Shows the counties for the given province and city indices and resets the selection to the
     * first county.
     */
    private void updatecCities(WheelView city, String[][][] ccities, int index, int city_index) {
        String[] arr = ccities[index][city_index];
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(getActivity(), arr);
        adapter.setTextSize(18);
        adapter.setTextColor(getResources().getColor(R.color.actionsheet_gray));
        city.setViewAdapter(adapter);
        city.setCurrentItem(0);
    }

    /**
     * Adapter for countries
     */
    private class CountryAdapter extends AbstractWheelTextAdapter {
        // Countries names
        private String countries[] = AddressData.PROVINCES;

        /**
         * Item text is taken from the wheelcity_country_name view inside the country row layout.
         */
        protected CountryAdapter(Context context) {
            super(context, R.layout.wheelcity_country_layout, 0);
            setItemTextResource(R.id.wheelcity_country_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            // One wheel item per entry in AddressData.PROVINCES.
            return countries.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return countries[index];
        }
    }

    /**
     * Click dispatcher: back closes the activity, and the save button runs the same path as
     * PopActivity's top-right action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.toprightbtn:
                this.onTopRightClick();
                break;
        }
    }

    /**
     * Both focus and click open a date picker that starts at today's date, so the field can be set
     * either by tapping or by gaining focus.
     */
    void setDatePicker() {
        birthday.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Calendar c = Calendar.getInstance();
                    DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // The month from the picker is zero-based, so 1 is added. monthOfYear
                            // 2 and day 5 give "<year>/3/5", with no zero padding.
                            birthday.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                        }
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
                    dialog.show();
                }
            }
        });
        birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        birthday.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
                dialog.show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For REQUEST_GALLERY, data is null when nothing was picked; the NullPointerException from
        // data.getData() is caught and the crop step is skipped.
        switch (requestCode) {
            case TakePhotoUtil.REQUEST_GALLERY:
                try {
                    startPhotoZoom(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case TakePhotoUtil.REQUEST_CAMERA:
                // The camera result is read from the fixed external-storage file rather than from
                // the result intent.
                File temp = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
                startPhotoZoom(Uri.fromFile(temp));
                break;
            // 2 is the request code that startPhotoZoom uses for the crop activity.
            case 2:
                if (data != null)
                    setPicToView(data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void startPhotoZoom(Uri uri) {
        // Asks a crop activity for a 1:1 crop scaled to 300×300, returned as a bitmap in the
        // "data" extra because return-data is true.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    private void setPicToView(Intent picdata) {
        // Reads the cropped bitmap from the "data" extra, shows it and encodes it for upload.
        // Nothing happens if the result has no extras.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            bitmap = extras.getParcelable("data");
            mAvatar.setImageBitmap(bitmap);
            base64EncodingImage = bitmapToBase64(bitmap);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which inserts line breaks. A
     * null bitmap gives a null result, and a null result means onTopRightClick's success path
     * skips the avatar upload.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // ByteArrayOutputStream keeps its buffer after close, so toByteArray still returns
                // the full image here.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
