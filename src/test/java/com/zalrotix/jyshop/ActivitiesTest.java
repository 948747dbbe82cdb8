package com.zalrotix.jyshop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.zalrotix.jyshop.ui.home.bean.response.ShopCartListRes;
import com.zalrotix.jyshop.ui.mine.activity.ReturnOrRepGoodsActivity;
import com.zalrotix.jyshop.ui.mine.bean.response.SelectServiceRes;
import com.zalrotix.jyshop.ui.pay.activity.ComfirmOrderMultipleGoodsActivity;
import com.zalrotix.jyshop.ui.pay.activity.FillbankInfoCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Every activity of the manifest opens (create through resume) with the app's theme and layouts. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest extends ShopCase {

    /** The extras each screen's starter passes, for the screens that need them. */
    private static void putStarterExtras(Intent intent, Class<?> cls) {
        if (cls == ReturnOrRepGoodsActivity.class) {
            intent.putExtra("type", 1);
            intent.putExtra("ordernumber", "20240301001");
            intent.putExtra("res", new SelectServiceRes());
            intent.putExtra("size", 1);
        } else if (cls == FillbankInfoCodeActivity.class) {
            intent.putExtra("phone", "13800000001");
        } else if (cls == ComfirmOrderMultipleGoodsActivity.class) {
            intent.putExtra("payList", new ArrayList<ShopCartListRes.ProductListBean>());
        }
    }

    @Test
    public void everyActivityOpens() throws Exception {
        ActivityInfo[] infos = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.zalrotix.jyshop", PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : infos) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
            putStarterExtras(intent, cls);
            try {
                Robolectric.buildActivity(cls, intent).setup();
            } catch (RuntimeException e) {
                failed.add(info.name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
