/*
 * Robolectric tests of the address list and form and of the invoice header manager and form,
 * against a stub shop server, on a tall screen so the lists lay out many rows. Screens are built
 * with Shop.start and Shop.open. returnTo hands a finished form's result back to the screen that
 * started it, because the tests have to deliver it themselves. save clicks a button and waits for
 * a toast or for the form to finish. addressRow and invoiceRow wait until the list has the
 * expected row count, scroll to the row and return its laid-out view. Tests that use the server
 * log in as their own users so their data stays apart, and Contacts answers as the contacts
 * provider.
 */
package com.zalrotix.jyshop.ui.mine;

import com.zalrotix.jyshop.ShopCase;

import static com.zalrotix.jyshop.Shop.click;
import static com.zalrotix.jyshop.Shop.open;
import static com.zalrotix.jyshop.Shop.shown;
import static com.zalrotix.jyshop.Shop.start;
import static com.zalrotix.jyshop.Shop.text;
import static com.zalrotix.jyshop.Shop.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.Shop;
import com.zalrotix.jyshop.ui.mine.activity.AddAddressActivity;
import com.zalrotix.jyshop.ui.mine.activity.InvoicesManageActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyAddressActivity;
import com.zalrotix.jyshop.ui.mine.activity.SetInvoicesActivity;
import com.zalrotix.jyshop.ui.mine.bean.request.DeleteAddressReq;
import com.zalrotix.wzluelib.http.HttpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Addresses and invoice headers, through the screens the Mine tab opens, against stubs/shop-server.
 * Users 13816000001, 02, 04, 05, 06.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AddressInvoiceTest extends ShopCase {

    // ---- helpers -----------------------------------------------------------------------------

    /** Hands the finished screen's result to the screen that started it for a result. */
    private static void returnTo(Activity caller, Activity screen) {
        // Only a finishing screen has set the result that is passed on.
        assertTrue(screen.isFinishing());
        ShadowActivity s = shadowOf(screen);
        // The form's own intent is passed as the request, so the caller matches it to the start it
        // made for a result.
        shadowOf(caller).receiveResult(screen.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    /** Saves the form and waits until the screen has answered with a toast or closed. */
    private static void save(Activity screen, int id) {
        // Resetting first keeps a toast from an earlier step from ending the wait.
        ShadowToast.reset();
        click(screen, id);
        Shop.waitUntil(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    private static ListView addressList(MyAddressActivity screen) {
        return screen.findViewById(R.id.address_listview);
    }

    /** Row i of the address list, once the list shows n rows (scrolled to it). */
    private static View addressRow(MyAddressActivity screen, int n, int i) {
        ListView list = addressList(screen);
        // Needs both the count and laid-out children, because getChildAt reads only views the list
        // has drawn.
        Shop.waitUntil(() -> list.getAdapter().getCount() == n && list.getChildCount() > 0);
        // Scrolls only when the row is below the visible ones, as for row 10 of 11.
        if (i > list.getLastVisiblePosition()) {
            list.setSelection(i);
            Shop.waitUntil(() -> i <= list.getLastVisiblePosition());
        }
        // Children are indexed from the first visible row: position 10 with row 3 first on screen
        // is child 7.
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    private static MyAddressActivity openAddresses() {
        // MineFragment's mine_address starts the list with "type" 0 (manage)
        MyAddressActivity screen = start(MyAddressActivity.class, new Intent().putExtra("type", 0));
        // Either the placeholder or rows appear, once the first load has answered.
        Shop.waitUntil(() -> shown(screen, R.id.address_linear)
                || addressList(screen).getChildCount() > 0);
        return screen;
    }

    /** Fills the address form (the region: the picker's first entries) and saves it. */
    private static void fillAndSave(MyAddressActivity list, AddAddressActivity form, String name,
                                    String phone, String detail) {
        type(form, R.id.add_name, name);
        type(form, R.id.add_phone, phone);
        click(form, R.id.add_area);
        // The region picker is the latest popup the app has shown.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        // Confirming without scrolling takes the picker's first entries, which read 上海市上海市黄浦区.
        click(picker.getContentView().findViewById(R.id.address_picker_sure));
        assertFalse(picker.isShowing());
        assertEquals("上海市上海市黄浦区", text(form, R.id.add_city));
        type(form, R.id.add_Areadetails, detail);
        save(form, R.id.add_save);
        // Delivering the result makes the list show the saved address, which addressRow then waits
        // for.
        returnTo(list, form);
    }

    private static RecyclerView invoiceList(InvoicesManageActivity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** Row i of the invoice list, once the list shows n rows (scrolled to it). */
    private static View invoiceRow(InvoicesManageActivity screen, int n, int i) {
        RecyclerView list = invoiceList(screen);
        // Like addressRow, but a RecyclerView row exists only once its view holder is bound, so
        // the helper scrolls and then waits for the holder.
        Shop.waitUntil(() -> list.getAdapter().getItemCount() == n && list.getChildCount() > 0);
        list.scrollToPosition(i);
        Shop.waitUntil(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The manager as MineFragment's mine_fapiao opens it, once its first load has answered. */
    private static InvoicesManageActivity openInvoices() {
        InvoicesManageActivity screen = start(InvoicesManageActivity.class, new Intent());
        // the bottom button gets its action when a load has succeeded
        Shop.waitUntil(() -> screen.findViewById(R.id.invoice_bottom).hasOnClickListeners());
        return screen;
    }

    private static SetInvoicesActivity newInvoiceForm(InvoicesManageActivity manager) {
        assertEquals("新增发票", text(manager, R.id.invoice_bottom));
        click(manager, R.id.invoice_bottom);
        // Peeking leaves the start queued for open to take, while checking that the form is
        // started for result 1106.
        assertEquals(1106, shadowOf(manager).peekNextStartedActivityForResult().requestCode);
        return open(manager, SetInvoicesActivity.class);
    }

    // ---- addresses ---------------------------------------------------------------------------

    /** Add two addresses, edit, set default, delete. */
    @Test
    public void addEditSetDefaultAndDeleteAddresses() {
        Shop.login("13816000001", "i16pass01");
        MyAddressActivity list = openAddresses();
        // With no addresses, the bottom add button is hidden and the placeholder's button adds
        // instead.
        assertFalse(shown(list, R.id.address_bottomtext));

        click(list, R.id.address_noaddress);
        AddAddressActivity form = open(list, AddAddressActivity.class);
        assertEquals("新增地址", text(form, R.id.title));
        // the phone is sent without spaces and dashes
        fillAndSave(list, form, "张三", "138 1600-0101", "人民路1号");
        View row = addressRow(list, 1, 0);
        assertEquals("张三", text(row, R.id.address_name));
        // 138 1600-0101 is saved as 13816000101.
        assertEquals("13816000101", text(row, R.id.address_phone));
        // the first address is the default
        assertEquals("【默认地址】上海市上海市黄浦区人民路1号", text(row, R.id.address_address));
        assertTrue(row.findViewById(R.id.address_setdefault).isSelected());

        click(list, R.id.address_bottomtext);
        fillAndSave(list, open(list, AddAddressActivity.class), "李四", "13816000102", "解放路2号");
        // The second address has no default prefix.
        assertEquals("上海市上海市黄浦区解放路2号", text(addressRow(list, 2, 1), R.id.address_address));

        // Edit the second one
        click(addressRow(list, 2, 1).findViewById(R.id.address_editor));
        AddAddressActivity edit = open(list, AddAddressActivity.class);
        assertEquals("修改地址", text(edit, R.id.title));
        assertEquals("李四", text(edit, R.id.add_name));
        assertEquals("13816000102", text(edit, R.id.add_phone));
        assertEquals("上海市上海市黄浦区", text(edit, R.id.add_city));
        type(edit, R.id.add_Areadetails, "解放路8号");
        save(edit, R.id.add_save);
        returnTo(list, edit);
        // Waits because the list reloads after the edit's result is delivered.
        Shop.waitUntil(() -> text(addressRow(list, 2, 1), R.id.address_address).endsWith("解放路8号"));

        // The second becomes the one default
        click(addressRow(list, 2, 1).findViewById(R.id.address_setdefault));
        Shop.waitUntil(() -> addressRow(list, 2, 1).findViewById(R.id.address_setdefault).isSelected());
        // The former default loses its 【默认地址】 prefix.
        assertEquals("上海市上海市黄浦区人民路1号", text(addressRow(list, 2, 0), R.id.address_address));
        // A new list screen reads from the server, so the change was saved there.
        MyAddressActivity again = openAddresses();
        assertEquals("【默认地址】上海市上海市黄浦区解放路8号", text(addressRow(again, 2, 1), R.id.address_address));
        assertFalse(addressRow(again, 2, 0).findViewById(R.id.address_setdefault).isSelected());

        // Delete both; the placeholder comes back
        click(addressRow(list, 2, 0).findViewById(R.id.address_delete));
        // Deleting row 0 leaves 李四 as the only row.
        assertEquals("李四", text(addressRow(list, 1, 0), R.id.address_name));
        click(addressRow(list, 1, 0).findViewById(R.id.address_delete));
        // With the list empty, the placeholder returns.
        Shop.waitUntil(() -> shown(list, R.id.address_linear));
        assertFalse(shown(list, R.id.address_bottomtext));
    }

    /** The form's required fields, in their order; the server's refusal is shown. */
    @Test
    public void addressRulesAndRefusal() {
        // No login is needed, because the form checks its fields before sending: name, then phone,
        // then region, one toast at a time.
        AddAddressActivity form = start(AddAddressActivity.class, new Intent().putExtra("type", 0));
        save(form, R.id.add_save);
        assertEquals("请输入姓名!", ShadowToast.getTextOfLatestToast());
        type(form, R.id.add_name, "王五");
        save(form, R.id.add_save);
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        type(form, R.id.add_phone, "13816000103");
        save(form, R.id.add_save);
        assertEquals("请选择所在地区!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // an address deleted meanwhile (on another device) can't become the default
        Shop.login("13816000002", "i16pass02");
        MyAddressActivity list = openAddresses();
        assertEquals("规则乙", text(addressRow(list, 2, 1), R.id.address_name));
        // Deletes an address through HttpHelper, apart from the list, which still shows it in row
        // 1.
        DeleteAddressReq delete = new DeleteAddressReq();
        delete.addressId = "162";
        delete.token = JyApplication.loadToken();
        Shop.send(delete, HttpHelper::get);
        ShadowToast.reset();
        // Setting the deleted address as default is refused by the server with 地址不存在.
        click(addressRow(list, 2, 1).findViewById(R.id.address_setdefault));
        Shop.waitUntil(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the list keeps the old default selected.
        assertTrue(addressRow(list, 2, 0).findViewById(R.id.address_setdefault).isSelected());
        assertFalse(addressRow(list, 2, 1).findViewById(R.id.address_setdefault).isSelected());
    }

    /** A contacts provider's answer for one contact (id 7) with one phone number. */
    public static class Contacts extends ContentProvider {
        /**
         * A phone query returns a number only when its first argument is 7 and an empty cursor
         * otherwise. Any other URI returns one contact, whose id is taken from the URI and whose
         * name is 赵六.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                if ("7".equals(args[0])) {
                    phones.addRow(new Object[]{"138 1600 0107"});
                }
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME});
            contact.addRow(new Object[]{ContentUris.parseId(uri), "赵六"});
            return contact;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Only query returns data; the other operations answer with null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Name and phone from the contact the contacts picker returns; asks first. */
    @Test
    public void fillsNameAndPhoneFromContacts() {
        AddAddressActivity form = start(AddAddressActivity.class, new Intent().putExtra("type", 0));
        click(form, R.id.add_contact);
        // Clicking the contact button asks for READ_CONTACTS with request code 101 before any
        // picker starts.
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        // On denial the form shows a toast and starts only the permission request, not the
        // contacts picker.
        form.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("获取权限失败...", ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(form).getNextStartedActivity().getAction());
        assertNull(shadowOf(form).getNextStartedActivity());

        // Grants the permission in the shadow as well, so a check the form makes after the result
        // also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        form.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // A grant starts the contacts picker for result 1103.
        assertEquals(1103, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());

        // Registers Contacts under the contacts authority, so the form's queries for the chosen
        // contact reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Intent chosen = new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7));
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        assertEquals("赵六", text(form, R.id.add_name));
        // The field keeps the number's spaces; they are removed only when the address is sent.
        assertEquals("138 1600 0107", text(form, R.id.add_phone));
    }

    /** Load more: the next page starts after the last address shown. */
    @Test
    public void addressesLoadMoreAfterTheLastRow() {
        Shop.login("13816000006", "i16pass06");
        MyAddressActivity addresses = openAddresses();
        // Waits for the first page of ten rows.
        addressRow(addresses, 10, 0);
        // what the refresh layout does when the list is pulled up at its end
        ((BGARefreshLayout) addresses.findViewById(R.id.address_refreshLayout)).beginLoadingMore();
        // The next page adds one row, so row 10 of 11 is 分页11.
        assertEquals("分页11", text(addressRow(addresses, 11, 10), R.id.address_name));
    }

    /** Pulling up a list with no addresses loads nothing more; the placeholder stays. */
    @Test
    public void anEmptyAddressListLoadsNoMore() {
        Shop.login("13816000005", "i16pass05");
        MyAddressActivity addresses = openAddresses();
        assertTrue(shown(addresses, R.id.address_linear));
        ((BGARefreshLayout) addresses.findViewById(R.id.address_refreshLayout)).beginLoadingMore();
        // Lets any request the pull started finish before checking that nothing changed.
        Shop.waitForServer();
        assertTrue(shown(addresses, R.id.address_linear));
        assertFalse(shown(addresses, R.id.address_bottomtext));
    }

    // ---- invoice headers ---------------------------------------------------------------------

    /** Add two headers, edit, set default, delete. */
    @Test
    public void addEditSetDefaultAndDeleteInvoiceHeaders() {
        Shop.login("13816000004", "i16pass04");
        InvoicesManageActivity manager = openInvoices();
        // This user starts with no invoice headers.
        assertEquals(0, invoiceList(manager).getAdapter().getItemCount());

        SetInvoicesActivity form = newInvoiceForm(manager);
        // Choosing personal leaves the taxpayer number out of the saved row.
        click(form, R.id.set_invoice_imgae_personal);
        type(form, R.id.set_invoice_edit_name, "张三");
        save(form, R.id.set_invoice_bottom);
        returnTo(manager, form);
        View row = invoiceRow(manager, 1, 0);
        assertEquals("发票抬头:个人", text(row, R.id.inviceTitle));
        assertEquals("姓名:张三", text(row, R.id.companyOrPersonName));
        assertFalse(shown(row, R.id.taxpayerIdentificationNumber));
        // the first header is the default
        assertTrue(shown(row, R.id.defaultInvoice));

        form = newInvoiceForm(manager);
        click(form, R.id.set_invoice_imgae_company);
        // Choosing company shows the taxpayer number field.
        assertTrue(shown(form, R.id.set_invoice_edit_num));
        type(form, R.id.set_invoice_edit_name, "上海某某有限公司");
        type(form, R.id.set_invoice_edit_num, "91310000MA1K16004");
        save(form, R.id.set_invoice_bottom);
        returnTo(manager, form);
        row = invoiceRow(manager, 2, 1);
        assertEquals("发票抬头:公司", text(row, R.id.inviceTitle));
        assertEquals("单位名称:上海某某有限公司", text(row, R.id.companyOrPersonName));
        assertEquals("纳税人识别号:91310000MA1K16004", text(row, R.id.taxpayerIdentificationNumber));
        // The second header is not the default.
        assertFalse(shown(row, R.id.defaultInvoice));

        // Edit the company header; the same manager shows the change
        click(row.findViewById(R.id.editText));
        // Editing starts the same form for the same request code as adding.
        assertEquals(1106, shadowOf(manager).peekNextStartedActivityForResult().requestCode);
        SetInvoicesActivity edit = open(manager, SetInvoicesActivity.class);
        // In edit mode the form's button reads 完成 and the fields are filled from the header.
        assertEquals("完成", text(edit, R.id.set_invoice_bottom));
        assertEquals("上海某某有限公司", text(edit, R.id.set_invoice_edit_name));
        assertEquals("91310000MA1K16004", text(edit, R.id.set_invoice_edit_num));
        type(edit, R.id.set_invoice_edit_name, "上海某某科技有限公司");
        save(edit, R.id.set_invoice_bottom);
        // Saving an edit starts no further screen.
        assertNull(shadowOf(edit).getNextStartedActivity());
        returnTo(manager, edit);
        Shop.waitUntil(() -> text(invoiceRow(manager, 2, 1), R.id.companyOrPersonName).equals("单位名称:上海某某科技有限公司"));

        // The company header becomes the one default
        click(invoiceRow(manager, 2, 1).findViewById(R.id.setDefaultImageView));
        Shop.waitUntil(() -> shown(invoiceRow(manager, 2, 1), R.id.defaultInvoice));
        assertFalse(shown(invoiceRow(manager, 2, 0), R.id.defaultInvoice));

        // Delete the personal one
        click(invoiceRow(manager, 2, 0).findViewById(R.id.deleteText));
        row = invoiceRow(manager, 1, 0);
        assertEquals("单位名称:上海某某科技有限公司", text(row, R.id.companyOrPersonName));
        // The remaining company header still shows its taxpayer number.
        assertTrue(shown(row, R.id.taxpayerIdentificationNumber));

        // opened to pick a header (SettingInvoiceInfoActivity: "state" 1), rows have no edit or delete
        InvoicesManageActivity pick = start(InvoicesManageActivity.class, new Intent().putExtra("state", 1));
        row = invoiceRow(pick, 1, 0);
        assertEquals("单位名称:上海某某科技有限公司", text(row, R.id.companyOrPersonName));
        assertTrue(shown(row, R.id.defaultInvoice));
        assertFalse(shown(row, R.id.editText));
        assertFalse(shown(row, R.id.deleteText));
    }

    /** The header form's checks: a type, a title, and for a company its taxpayer number. */
    @Test
    public void invoiceHeaderRules() {
        Shop.login("13816000005", "i16pass05");
        InvoicesManageActivity manager = openInvoices();
        SetInvoicesActivity form = newInvoiceForm(manager);
        type(form, R.id.set_invoice_edit_name, "张三");
        save(form, R.id.set_invoice_bottom);
        assertEquals("请选择发票抬头类型", ShadowToast.getTextOfLatestToast());
        // The title is cleared before the type is chosen, so the title check is the one that fails
        // next.
        type(form, R.id.set_invoice_edit_name, "");
        click(form, R.id.set_invoice_imgae_personal);
        save(form, R.id.set_invoice_bottom);
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        click(form, R.id.set_invoice_imgae_company);
        type(form, R.id.set_invoice_edit_name, "上海某某有限公司");
        save(form, R.id.set_invoice_bottom);
        // A company header also needs a taxpayer number, checked last.
        assertEquals("请填写纳税人识别号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
