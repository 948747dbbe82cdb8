package com.zalrotix.jyshop.ui.mine.adresswheel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * 文件名：AddressPickerPopup.java
 * 内容：省市区选择弹窗。
 * Three wheels (province, city, district) in a popup shown at the bottom of the screen. Turning
 * a wheel refills the wheels to its right; "确定" hands the three chosen names to the
 * AddressSelectListener and closes the popup, "取消" or a touch outside only closes it.
 */
public class AddressPickerPopup extends PopupWindow {

    private List<Province> provinces;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;
    private AddressSelectListener addressListener;

    public AddressPickerPopup(Activity activity) {
        super(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_address_picker, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        provinces = loadProvinces(activity);
        provincePicker = (NumberPicker) contentView.findViewById(R.id.address_picker_province);
        cityPicker = (NumberPicker) contentView.findViewById(R.id.address_picker_city);
        districtPicker = (NumberPicker) contentView.findViewById(R.id.address_picker_district);
        initPickers();

        TextView cancelText = (TextView) contentView.findViewById(R.id.address_picker_cancel);
        TextView sureText = (TextView) contentView.findViewById(R.id.address_picker_sure);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Province province = provinces.get(provincePicker.getValue());
                City city = province.city.get(cityPicker.getValue());
                addressListener.onSelected(province.name, city.name, city.area.get(districtPicker.getValue()));
                dismiss();
            }
        });
    }

    /**
     * The listener gets the names when "确定" is pressed.
     */
    public void setAddresskListener(AddressSelectListener listener) {
        this.addressListener = listener;
    }

    public interface AddressSelectListener {
        void onSelected(String province, String city, String district);
    }

    private void initPickers() {
        provincePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        cityPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        districtPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        String[] provinceNames = new String[provinces.size()];
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames[i] = provinces.get(i).name;
        }
        fillPicker(provincePicker, provinceNames);
        showCities(0);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(newVal);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showDistricts(provincePicker.getValue(), newVal);
            }
        });
    }

    /**
     * Fills the city wheel with the cities of one province, first city chosen.
     */
    private void showCities(int provinceIndex) {
        List<City> cities = provinces.get(provinceIndex).city;
        String[] cityNames = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            cityNames[i] = cities.get(i).name;
        }
        fillPicker(cityPicker, cityNames);
        showDistricts(provinceIndex, 0);
    }

    /**
     * Fills the district wheel with the districts of one city, first district chosen.
     */
    private void showDistricts(int provinceIndex, int cityIndex) {
        List<String> districts = provinces.get(provinceIndex).city.get(cityIndex).area;
        fillPicker(districtPicker, districts.toArray(new String[districts.size()]));
    }

    /**
     * The old names are cleared before the range changes: NumberPicker refuses a range larger
     * than the names it still shows.
     */
    private void fillPicker(NumberPicker picker, String[] names) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    /**
     * Reads the region data shipped in assets/address.json. It is a small but real set, not the
     * full national list: six provinces and municipalities, each with a few cities, each city with
     * a few of its districts. Format: [{"name":省, "city":[{"name":市, "area":[区, ...]}, ...]}, ...].
     */
    private static List<Province> loadProvinces(Context context) {
        try {
            Reader reader = new InputStreamReader(context.getAssets().open("address.json"), "UTF-8");
            try {
                return new Gson().fromJson(reader, new TypeToken<List<Province>>() {
                }.getType());
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("assets/address.json 读取失败", e);
        }
    }

    /**
     * 省
     */
    private static class Province {
        String name;
        List<City> city;
    }

    /**
     * 市，area 为其下的区县名称
     */
    private static class City {
        String name;
        List<String> area;
    }
}
