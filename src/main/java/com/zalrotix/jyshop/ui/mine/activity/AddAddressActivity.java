/*
 * Shows a form for adding or editing an address, chosen by the integer "type" extra: 0 (or no
 * extra) adds, any other value edits the MyAddressRes passed as "addressList". onCreate binds the
 * views, reads the extras, then fills the form. The region picker, the contact picker and the text
 * fields all write into the shared province, city, district, userName, userPhone and detailAddress
 * fields. Saving validates those fields, posts either an add or an update request with the stored
 * login token, and on a successful reply the handler sets RESULT_OK and closes the screen. Picking
 * a contact needs the contacts permission, which is requested through EasyPermissions with request
 * code 101; once it is granted, the pick runs again.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.config.AppPermissions;
import com.zalrotix.jyshop.ui.mine.adresswheel.AddressPickerPopup;
import com.zalrotix.jyshop.ui.mine.bean.request.AddAddressReq;
import com.zalrotix.jyshop.ui.mine.bean.request.UpdataAddressReq;
import com.zalrotix.jyshop.ui.mine.bean.response.MyAddressRes;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.util.DeviceUtils;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 添加地址
 */
public class AddAddressActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.add_name)
    EditText addName;
    @BindView(R.id.add_phone)
    EditText addPhone;
    /**
     * This label is set VISIBLE once a region is known, either from the edited address or from the
     * picker. Nothing in this class hides it again.
     */
    @BindView(R.id.add_city_text)
    TextView add_city_text;
    @BindView(R.id.add_city)
    TextView addCity;
    @BindView(R.id.add_Areadetails)
    EditText addAreaDetails;
    @BindView(R.id.add_save)
    TextView addSave;
    private TitleBar titleBar;

    //0 添加地址  1 修改地址
    private int type = 0;
    // 地址Id
    private String addressId;
    /**
     * Region parts are set by fillForm in edit mode or by the picker. Only province is checked on
     * save, as the sign that a region was chosen; city and district are not checked.
     */
    private String province;
    private String city;
    private String district;
    private String userName;
    private String userPhone;
    private String detailAddress;
    /**
     * The address being edited is read from the "addressList" extra only when type is not 0. It
     * stays null in add mode, which makes fillForm do nothing.
     */
    private MyAddressRes address;

    /**
     * readExtras must run before fillForm, because fillForm reads address, which readExtras
     * sets only in edit mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddress);
        ButterKnife.bind(this);
        readExtras();
        fillForm();
    }

    /**
     * Type stays 0 when there is no intent. The title text follows type, and the address is cast
     * from the serializable extra only in edit mode, so a missing extra leaves address null and
     * the form empty.
     */
    public void readExtras() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
        }
        if (type == 0) {
            titleBar = new TitleBar(this, "新增地址");
        } else {
            titleBar = new TitleBar(this, "修改地址");
            address = (MyAddressRes) getIntent().getSerializableExtra("addressList");
        }
    }

    /**
     * 填充表单内容
     */
    private void fillForm() {
        if (address != null) {
            add_city_text.setVisibility(View.VISIBLE);
            addressId = address.getAddressId();
            province = address.getProvinceName();
            city = address.getCityName();
            district = address.getDistrictName();
            userName = address.getUserName();
            userPhone = address.getUserPhone();
            detailAddress = address.getUserAdress();

            addName.setText(userName);
            addPhone.setText(userPhone);
            // The region is shown as the three names joined with no separator. For example,
            // provinceName "A", cityName "B" and districtName "C" show as "ABC", the same format
            // the picker uses.
            addCity.setText(province + city + district);
            // The detail text is optional, so an empty one leaves the field untouched.
            if (!TextUtils.isEmpty(detailAddress)) {
                addAreaDetails.setText(detailAddress);
            }
        }
    }

    /**
     * One handler serves three views: the binding class routes clicks from add_contact, add_area
     * and add_save here, and the switch picks the action by view id.
     */
    @OnClick({R.id.add_contact, R.id.add_area, R.id.add_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_contact://联系人
                pickContact();
                break;
            case R.id.add_area://选择所在地区
                showKeyboard();
                // A new popup is built on each tap and shown at the bottom of the window, anchored
                // on addCity.
                final AddressPickerPopup picker = new AddressPickerPopup(this);
                picker.showAtLocation(addCity, Gravity.BOTTOM, 0, 0);
                picker.setAddresskListener(new AddressPickerPopup.AddressSelectListener() {
                    @Override
                    public void onSelected(String pro, String cty, String  distc) {
                        add_city_text.setVisibility(View.VISIBLE);
                        // A selection overwrites all three region parts, so an edited address can
                        // be moved to another region before saving.
                        province = pro;
                        city = cty;
                        district = distc;
                        addCity.setText(province + city + district);
                    }
                });
                break;
            case R.id.add_save: //保存
                showKeyboard();
                // 获取用户名
                userName = addName.getText().toString();
                //获取手机号
                userPhone = addPhone.getText().toString();
                // The fields are read before validation, so the stored values follow the latest
                // text even when the save is rejected.
                detailAddress = addAreaDetails.getText().toString();
                // Checks run in the order name, phone, region; the first empty one shows its toast
                // and stops the save. The detail address may be empty. In edit mode province is
                // prefilled, so saving without reopening the picker passes.
                if (TextUtils.isEmpty(userName)) {
                    showToast("请输入姓名!");
                    return;
                }
                if (TextUtils.isEmpty(userPhone)) {
                    showToast("请输入手机号!");
                    return;
                }
                if (TextUtils.isEmpty(province)) {
                    showToast("请选择所在地区!");
                    return;
                }
                // Type picks the request: 0 posts AddAddressReq, and any other value posts
                // UpdataAddressReq with the stored addressId.
                if (type == 0) {
                    addAddress();
                } else {
                    updateAddress();
                }
                break;
        }
    }

    /**
     * Passes each of the three edit fields to DeviceUtils.showKeyboard in turn; it is called
     * before the region picker opens and before saving.
     */
    public void showKeyboard() {
        DeviceUtils.showKeyboard(addName);
        DeviceUtils.showKeyboard(addPhone);
        DeviceUtils.showKeyboard(addAreaDetails);
    }

    /**
     * 新增地址
     */
    private void addAddress() {
        // Copies the shared form fields into the request. The reply goes through handleResponse,
        // which on success posts message 0 to handler.
        AddAddressReq addAddressReq = new AddAddressReq();
        addAddressReq.provinceName = province;
        addAddressReq.cityName = city;
        addAddressReq.districtName = district;
        addAddressReq.userName = userName;

    	/*去除空格和短横线*/
        if (!"".equals(userPhone)) {
            // For example, "12 34-56" becomes "123456". The cleaned number also replaces the
            // userPhone field of this activity.
            userPhone = userPhone.replaceAll(" ", "");
            userPhone = userPhone.replaceAll("-", "");
        }

        addAddressReq.userPhone = userPhone;
        addAddressReq.userAdress = detailAddress;
        // The login token is read from JyApplication.loadToken at send time.
        addAddressReq.token = JyApplication.loadToken();
        HttpHelper.post2(addAddressReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only logs and shows a toast, so the form stays open and can be
                // saved again.
                e.printStackTrace();
                showToast("请求失败...");
            }

            public void handleResponse(JsonStrResponse response, int id) {
                // Replies that arrive after the activity has started finishing are dropped. A
                // failure reported by the server shows its message and keeps the form.
                if (!isFinishing()) {
                    if (response.isSuccess()) {
                        handler.sendEmptyMessage(0);
                    } else {
                        showToast(response.message);
                    }
                }
            }
        });
    }

    /**
     * 修改地址
     */
    private void updateAddress() {
        // Follows the same flow as addAddress, but also sends addressId from the edited address.
        // userPhone is sent as read from the field, without the space and dash removal that
        // addAddress does.
        UpdataAddressReq updataAddressReq = new UpdataAddressReq();
        updataAddressReq.addressId = addressId;
        updataAddressReq.provinceName = province;
        updataAddressReq.cityName = city;
        updataAddressReq.districtName = district;
        updataAddressReq.userName = userName;
        updataAddressReq.userPhone = userPhone;
        updataAddressReq.userAdress = detailAddress;
        updataAddressReq.token = JyApplication.loadToken();
        HttpHelper.post2(updataAddressReq, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast("请求失败...");
            }

            public void handleResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    if (response.isSuccess()) {
                        handler.sendEmptyMessage(0);
                    } else {
                        showToast(response.message);
                    }
                }
            }
        });
    }

    //成功更新数据
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled: it returns an empty result Intent with RESULT_OK,
            // carrying no address data, and then finishes. Both save paths send it only after a
            // successful reply.
            switch (msg.what) {
                case 0:
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results that carry data are handled, and only for request code 1103, the
        // code pickContact uses to start the contact picker.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode){
                    case 1103:
                        Cursor cursor = null;
                        Cursor phone = null;
                        try {
                            // 获得所选联系人的Uri
                            Uri uri = data.getData();
                            // Reads the picked contact's row for its display name and _ID, then
                            // queries the phone rows whose CONTACT_ID matches; only the first
                            // phone row is used.
                            cursor = getContentResolver().query(uri, null, null, null, null);
                            cursor.moveToFirst();
                            // 获得联系人姓名
                            String name = cursor.getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            String contactId = cursor.getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts._ID));

                            // 得到手机号码
                            phone = getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{contactId}, null);
                            // If either query gives no row, the getString calls throw and the
                            // catch leaves both fields unchanged. The two setText calls come after
                            // both reads, so name and phone are filled together or not at all.
                            phone.moveToFirst();
                            // 得到联系人手机号码
                            String num = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            addName.setText("" + name);
                            addPhone.setText("" + num);

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Both cursors are closed whether or not reading failed; the null
                            // checks cover a query that failed before it was assigned.
                            if (cursor != null) {
                                cursor.close();
                            }
                            if (phone != null) {
                                phone.close();
                            }
                        }
                        break;
                }
            }
        }
    }

    /**     * 挑选联系人     */
    private void pickContact(){
        // With the contacts permission granted, the contact picker opens with request code 1103.
        // Otherwise EasyPermissions asks with request code 101, and onPermissionsGranted calls
        // this method again.
        if (EasyPermissions.hasPermissions(context, AppPermissions.CONTACTS)) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 1103);
        } else {
            EasyPermissions.requestPermissions(this, "需要联系人权限", 101, AppPermissions.CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the platform result to EasyPermissions, which then calls back
        // onPermissionsGranted or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request 101 repeats the contact pick.
        if (requestCode == 101) {
            pickContact();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial shows a toast and nothing else.
        showToast("获取权限失败...");
    }
}
