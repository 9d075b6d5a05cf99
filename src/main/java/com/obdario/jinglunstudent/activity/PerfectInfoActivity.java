/*
 * Lets a student fill in or edit a profile of nickname, area, school and grade. On start it shows
 * values cached in the UserInfo singleton, then fetches the server profile to refresh the labels
 * and the selected ids. Tapping the area row fetches provinces and opens a two-wheel dialog whose
 * left wheel fetches each chosen province's cities. Tapping the school row fetches the chosen
 * city's schools and opens a letter-indexed list. The dialogs write the shared fields proviceId,
 * cityId, schoolId and gradeId, which the submit task sends once all are set and the nickname is
 * filled, with each request running in an AsyncTask whose onPostExecute updates lists and views.
 */
package com.obdario.jinglunstudent.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.base.BaseActivity;
import com.obdario.jinglunstudent.bean.UserBean;
import com.obdario.jinglunstudent.http.HttpData;
import com.obdario.jinglunstudent.model.City;
import com.obdario.jinglunstudent.model.Province;
import com.obdario.jinglunstudent.model.School;
import com.obdario.jinglunstudent.model.UserInfo;
import com.obdario.jinglunstudent.view.sortlistview.CharacterParser;
import com.obdario.jinglunstudent.view.sortlistview.GroupMemberBean;
import com.obdario.jinglunstudent.view.sortlistview.PinyinComparator;
import com.obdario.jinglunstudent.view.sortlistview.SideBar;
import com.obdario.jinglunstudent.view.sortlistview.SortGroupMemberAdapter;
import com.obdario.jinglunstudent.view.wheelview.ArrayWheelAdapter;
import com.obdario.jinglunstudent.view.wheelview.OnWheelChangedListener;
import com.obdario.jinglunstudent.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles the three selector rows and the submit button itself, dispatching by view id in onClick;
 * the dialogs wire their own inner listeners.
 */
public class PerfectInfoActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout area_rl ,school_rl,grade_rl;
    /**
     * areaDialog and schoolDialog are created once and reused with freshly inflated content on
     * each opening, while showGradeDialog builds a new gradeDialog every time.
     */
    private Dialog areaDialog,schoolDialog,gradeDialog;
    private Button confirmButton,cancelBtn,infoButton,cancelSchoolBtn,confirmSchoolBtn;
    private WheelView leftWheelView,rightWheelView;
    private TextView  area,school,gradeTV;
    private TextView gradeOne,gradeTwo,gradeThree,gradeFour,gradeFive,gradeSix;
    private EditText nickname;

    private SortGroupMemberAdapter adapter;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * School rows built from schoolData, each with a sort letter, and sorted by pinyinComparator;
     * the section lookups and filterData read this list, while the adapter may be showing a
     * filtered copy.
     */
    private List<GroupMemberBean> sourceDataList;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    private  TextView tvNoResult;
    /**
     * 右侧边栏导航区域
     */
    private SideBar sideBar;
    private ListView sortListView;
    /**
     * Name of the school row last tapped in the school dialog. It survives closing and reopening
     * the dialog, so confirming without a new tap reuses it, and the area confirm button clears it
     * when the city changes.
     */
    private String result = "";
    //需要处理的数据
    private List<String> schoolData;
    /**
     * Set by the school list's scroll listener to the first visible row; stays -1 until the first
     * scroll callback.
     */
    private int lastFirstVisibleItem = -1;

    /**
     * Parsed server objects paired with the label arrays; getProvinceId, getCityId and getSchoolId
     * search them by the displayed name to turn a wheel or list choice back into an id.
     */
    private  ArrayList<Province> provinces;
    private ArrayList<City> citys;
    private ArrayList<School> schools;
    /**
     * Wheel labels, 50 slots each, in server order.
     */
    private String[] provinceNames=new String [50];
    private String[] cityNames=new String [50];
    /**
     * Selected ids sent on submit. An empty string means nothing is chosen, and onClick refuses to
     * submit when any id is empty; an empty cityId also blocks opening the school list. gradeId
     * starts at "1", so it passes that check even before a grade is picked.
     */
    private String proviceId="";
    private String cityId="";
    private String schoolId="";
    /**
     * True only while cityNames and the right wheel hold cities for the province on the left
     * wheel.
     */
    private boolean is_city=false;
    private String gradeId="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfectinfo);
        // initView must run first because setOnclickListener attaches listeners to the views that
        // initView looks up.
        initView();
        setOnclickListener();
    }

    /**
     * The "login" extra decides the mode: "success" titles the screen for completing the profile
     * after login, while any other value or a missing extra titles it for editing. Both modes
     * submit through the same UpdateInfoTask.
     */
    private void initView() {
        String loginStatus=getIntent().getStringExtra("login");
        area_rl=(RelativeLayout) findViewById(R.id.layout_area);
        school_rl=(RelativeLayout) findViewById(R.id.layout_school);
        grade_rl=(RelativeLayout) findViewById(R.id.layout_grade);
        gradeTV=(TextView) findViewById(R.id.tv_grade);
        infoButton=(Button) findViewById(R.id.log_bn_startanswer);
        area=(TextView) findViewById(R.id.area);
        school=(TextView) findViewById(R.id.school);
        nickname=(EditText) findViewById(R.id.tv_nickname);
        if(!TextUtils.isEmpty(loginStatus)&&loginStatus.equals("success")){
            initTitle("完善信息");
            infoButton.setText("开始答题");
        }else{
            initTitle("修改资料");
            infoButton.setText("确认修改");
        }
        // Cached values appear at once; GetUserInfoTask later calls setInfo again after storing
        // the server's copy.
        setInfo();
        new GetUserInfoTask().execute();
    }
    /**
     * 设置个人信息
     */
    void setInfo(){
        // Only non-empty cached values overwrite the labels, so any field the singleton lacks
        // keeps the layout's default text.
        UserInfo user=UserInfo.getInstance();
            if(!TextUtils.isEmpty(user.getArea())){
                area.setText(user.getArea());
            }
            if(!TextUtils.isEmpty(user.getSchool())){
                school.setText(user.getSchool());
            }
            if(!TextUtils.isEmpty(user.getGrade())){
                gradeTV.setText(user.getGrade());
            }
            if(!TextUtils.isEmpty(user.getUsername())){
                nickname.setText(user.getUsername());
            }

    }

    private void setOnclickListener() {
        area_rl.setOnClickListener(this);
        school_rl.setOnClickListener(this);
        grade_rl.setOnClickListener(this);
        infoButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_area:
                // The list is created once and reused; GetProviceTask clears and refills it, so
                // provinces are fetched again on every tap.
                if(provinces==null) {
                    provinces = new ArrayList<Province>();
                }
                new GetProviceTask().execute();
                break;
            case R.id.layout_school:
                // cityId comes from the area dialog's confirm button or from GetUserInfoTask;
                // confirming a province that has no cities leaves it empty, which stops here.
                if(TextUtils.isEmpty(cityId)){
                    showMsg("请先选择地区！");
                }else {
                    // Reused across taps; GetSchoolTask clears it before adding the new city's
                    // schools.
                    if(schoolData==null){
                        schoolData=new ArrayList<String>();
                    }
                    new GetSchoolTask().execute();
                }
                break;
            case R.id.layout_grade:
                showGradeDialog();
                break;
            case R.id.log_bn_startanswer:
                // TextUtils.isEmpty accepts the EditText's Editable directly as a CharSequence.
                if(TextUtils.isEmpty(proviceId)||TextUtils.isEmpty(cityId)||TextUtils.isEmpty(gradeId)||TextUtils.isEmpty(schoolId)||TextUtils.isEmpty(nickname.getText())){
                    showMsg("请输入！");
                }else {
                    new UpdateInfoTask().execute();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh dialog with six grade labels. Each label copies its own text into gradeTV,
     * sets gradeId to its position from "1" to "6" and dismisses. For example, tapping dg_three
     * sets gradeId "3" and shows that label's text. The dialog is shown before the listeners are
     * set, which works because taps arrive later on the same UI thread.
     */
    private void showGradeDialog() {
        gradeDialog = new Dialog(this, R.style.dialog);
        View view  = LayoutInflater.from(this).inflate(R.layout.dialog_grade, null);
        gradeDialog.setCanceledOnTouchOutside(true);
        gradeDialog.setContentView(view);
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height gives a full-width dialog
        // anchored to the bottom of the window; the area and school dialogs use the same setup.
        Window win = gradeDialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width =  ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        gradeDialog.show();
        gradeOne=(TextView) view.findViewById(R.id.dg_one);
        gradeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradeTV.setText(gradeOne.getText().toString());
                gradeId="1";
                gradeDialog.dismiss();
            }
        });
        gradeTwo=(TextView) view.findViewById(R.id.dg_two);
        gradeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradeTV.setText(gradeTwo.getText().toString());
                gradeId="2";
                gradeDialog.dismiss();
            }
        });
        gradeThree=(TextView) view.findViewById(R.id.dg_three);
        gradeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradeId="3";
                gradeTV.setText(gradeThree.getText().toString());
                gradeDialog.dismiss();
            }
        });
        gradeFour=(TextView) view.findViewById(R.id.dg_four);
        gradeFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradeId="4";
                gradeTV.setText(gradeFour.getText().toString());
                gradeDialog.dismiss();
            }
        });
        gradeFive=(TextView) view.findViewById(R.id.dg_five);
        gradeFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradeId="5";
                gradeTV.setText(gradeFive.getText().toString());
                gradeDialog.dismiss();
            }
        });
        gradeSix=(TextView) view.findViewById(R.id.dg_six);
        gradeSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradeId="6";
                gradeTV.setText(gradeSix.getText().toString());
                gradeDialog.dismiss();
            }
        });
    }

    /**
     * Rebuilds the list, side bar and adapter from schoolData on every opening, inside a reused
     * Dialog. Tapping a row stores its name in result and confirming turns that name into
     * schoolId; cancelling leaves the school label and schoolId as they were.
     */
    private void showSchoolDialog() {
        if(schoolDialog==null) {
            schoolDialog = new Dialog(this, R.style.dialog);
        }
        View view  = LayoutInflater.from(this).inflate(R.layout.dialog_schools, null);
        schoolDialog.setCanceledOnTouchOutside(true);
        schoolDialog.setContentView(view);
        Window win = schoolDialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width =  ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        cancelSchoolBtn = (Button) view.findViewById(R.id.btn_cancel);
        confirmSchoolBtn = (Button) view.findViewById(R.id.btn_confirm);
        cancelSchoolBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schoolDialog.dismiss();
            }
        });
        confirmSchoolBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty result means no row has been tapped since the screen opened or the
                // city changed.
                if(result.equals("")){
                    Toast.makeText(getApplication(), "请选择学校", Toast.LENGTH_SHORT).show();
                }else{
                    school.setText(result);
                    // A name with no match in schools gives an empty id, which onClick then treats
                    // as not chosen.
                    schoolId=getSchoolId(result);
                    schoolDialog.dismiss();
                }
            }
        });


        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        tvNoResult = (TextView) view.findViewById(R.id.title_layout_no_friends);
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        // Example: a side bar letter "A" becomes "a" after exChange, so filterData keeps names
        // whose getSelling text starts with "a"; "#" has no letters, becomes empty and restores
        // the full list.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                adapter.changeSelected(-1);
                // 大小写互换后，再进行搜索
                String temp = exChange(s);
                filterData(temp);
            }
        });
        sortListView = (ListView) view.findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.changeSelected(position);
                // The row is read from the adapter, so after filtering the name is taken from the
                // filtered list rather than from sourceDataList.
                result = ((GroupMemberBean) adapter.getItem(position)).getName();
            }
        });
        // filledData needs schoolData non-null; GetSchoolTask opens this dialog only after filling
        // it.
        sourceDataList = filledData(schoolData);

        // Sorting before building the adapter keeps rows with the same sort letter together, so
        // the first index that getPositionForSection finds for a letter is the start of that
        // letter's group.
        Collections.sort(sourceDataList, pinyinComparator);
        adapter = new SortGroupMemberAdapter(PerfectInfoActivity.this, sourceDataList);
        sortListView.setAdapter(adapter);
        sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Checks whether the row after the first visible one starts a new letter group.
                // Example: with sort letters A, A, B and firstVisibleItem 1, nextSection is 66 for
                // 'B' and getPositionForSection(66) returns 2, which equals firstVisibleItem + 1.
                int section = getSectionForPosition(firstVisibleItem);
                // This bound keeps getSectionForPosition inside sourceDataList when the first
                // visible row is the last one.
                if (firstVisibleItem + 1 < sourceDataList.size()) {
                    int nextSection = getSectionForPosition(firstVisibleItem + 1);
                    int nextSecPosition = getPositionForSection(nextSection);
                    if (nextSecPosition == firstVisibleItem + 1) {
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = childView.getBottom();
                        }
                    }
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
        schoolDialog.show();
    }

    /**
     * 将字符串中的字母大小写互换，其他字符丢弃
     */
    public static String exChange(String str) {
        // Example: "aB3" gives "Ab" because the digit is dropped; null or letter-free input gives
        // an empty string, which filterData treats as no filter.
        StringBuffer sb = new StringBuffer();

        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (Character.isUpperCase(c)) {
                    sb.append(Character.toLowerCase(c));
                } else if (Character.isLowerCase(c)) {
                    sb.append(Character.toUpperCase(c));
                }

            }
        }
        return sb.toString();


    }
    /**
     *
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the first sort letter as a char code, for example 65 for "A" or 35 for "#". A
        // position outside sourceDataList throws IndexOutOfBoundsException.
        return sourceDataList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan in list order, upper-casing each sort letter before comparing it with the
        // char code; returns -1 when no row has that letter.
        for (int i = 0; i < sourceDataList.size(); i++) {
            String sortStr = sourceDataList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 为列表数据填充拼音首字母
     */
    private List<GroupMemberBean> filledData(List<String> data) {
        // Each name gets the upper-cased first character of its getSelling text as its sort
        // letter, and anything outside A to Z becomes "#", which getPositionForSection finds with
        // section 35. The output keeps the input order; the caller sorts it.
        List<GroupMemberBean> mSortList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            GroupMemberBean sortModel = new GroupMemberBean();
            sortModel.setName(data.get(i));
            //汉字转换成拼音
            String sortString = characterParser.getSelling(data.get(i)).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * Keeps the rows whose getSelling text starts with filterStr, sorts them, hands them to the
     * adapter and shows tvNoResult only when nothing matched.
     */
    private void filterData(String filterStr) {
        List<GroupMemberBean> filterDataList = new ArrayList<>();

        // An empty filter shows the full source list. Sorting then reorders sourceDataList itself,
        // which is already in order.
        if (TextUtils.isEmpty(filterStr)) {
            filterDataList = sourceDataList;
            tvNoResult.setVisibility(View.GONE);
        } else {
            filterDataList.clear();

            for (GroupMemberBean sortModel : sourceDataList) {
                String name = sortModel.getName();
                if (characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDataList.add(sortModel);
                }
            }
        }
        Collections.sort(filterDataList, pinyinComparator);
        adapter.updateListView(filterDataList);

        if (filterDataList.size() == 0) {
            tvNoResult.setVisibility(View.VISIBLE);
        } else {
            tvNoResult.setVisibility(View.GONE);
        }
    }
    /**
     * Expects provinces and provinceNames already filled with at least one entry. Both wheels show
     * seven rows and do not wrap around.
     */
    private void showAreaDialog() {
        if(areaDialog==null) {
            areaDialog = new Dialog(this, R.style.dialog);
        }
        View view   = LayoutInflater.from(this).inflate(R.layout.dialog_region, null);
        areaDialog.setCanceledOnTouchOutside(true);
        areaDialog.setContentView(view);
        Window win = areaDialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width =  ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        leftWheelView = (WheelView) view.findViewById(R.id.wheelview_left);
        leftWheelView.setVisibleItems(7);
        leftWheelView.setCyclic(false);
        // Only the slots that hold a province, so the wheel cannot turn past the last one.
        leftWheelView.setAdapter(new ArrayWheelAdapter<String>(Arrays.copyOf(provinceNames, provinces.size())));

        rightWheelView=(WheelView) view.findViewById(R.id.wheelview_right);
        rightWheelView.setVisibleItems(7);
        rightWheelView.setCyclic(false);
        //for init right wheelview
        String vLeft = provinceNames[0];
        // The right wheel is filled for the first province straight away, before the user turns
        // the left wheel. This needs provinceNames[0] and provinces to be loaded, which
        // GetProviceTask guarantees by opening this dialog only when at least one province came
        // back.
        is_city=false;
        new GetCityTask().execute(getProvinceId(vLeft));

        leftWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads the position from the wheel and looks up its label in provinceNames, which
                // holds the same names in the same order as the wheel's adapter.
                int leftPosition = leftWheelView.getCurrentItem();
                String vLeft = provinceNames[leftPosition];
                // Until GetCityTask for the new province returns, confirming records the province
                // name only, with no city.
                is_city=false;
                new GetCityTask().execute(getProvinceId(vLeft));
                // Puts the right wheel back on its first row for the new province.
                rightWheelView.setCurrentItem(0);
            }
        });
        cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
        confirmButton = (Button) view.findViewById(R.id.confirmBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaDialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int leftPosition = leftWheelView.getCurrentItem();
                String vLeft = provinceNames[leftPosition];
                // Remembered so a change of city can be detected after cityId is replaced.
                String lastCityId=cityId;
                // The ids change only here, so cancelling the dialog keeps the earlier choice.
                proviceId=getProvinceId(vLeft);
                // is_city is true only after a non-empty city list has come back for the current
                // left wheel position. In that case the area label reads as province, a hyphen,
                // then city, and the city id is looked up by name.
                if(is_city) {
                    String vRight = cityNames[rightWheelView.getCurrentItem()];
                    cityId=getCityId(vRight);
                    area.setText(vLeft+"-"+vRight);
                }else{
                    cityId="";
                    area.setText(vLeft);
                }
                // A school belongs to one city, so another city needs its school chosen again.
                if(!cityId.equals(lastCityId)){
                    schoolId="";
                    result="";
                    school.setText("学校");
                }
                // Reset so the next opening cannot confirm a city until its own GetCityTask
                // response arrives.
                is_city=false;
                areaDialog.dismiss();
            }
        });
        areaDialog.show();
    }

    /**
     * Linear scan by display name; with duplicate names the last match wins, and no match gives an
     * empty string, which onClick treats as not chosen. getCityId and getSchoolId follow the same
     * rule over citys and schools.
     */
    private String getProvinceId(String name){
        String id="";
        for(int i=0;i<provinces.size();i++){
            if(provinces.get(i).getName().equals(name)){
                id=provinces.get(i).getId();
            }
        }
        return id;
    }
    private String getCityId(String name){
        String id="";
        for(int i=0;i<citys.size();i++){
            if(citys.get(i).getName().equals(name)){
                id=citys.get(i).getId();
            }
        }
        return id;
    }
    private String getSchoolId(String name){
        String id="";
        for(int i=0;i<schools.size();i++){
            if(schools.get(i).getName().equals(name)){
                id=schools.get(i).getId();
            }
        }
        return id;
    }

    /**
     * 异步任务，获取城市列表
     */
    public class GetCityTask extends AsyncTask<String, String, String> {

        /**
         * Runs off the UI thread; a null return is reported by onPostExecute through showMsgFail.
         */
        @Override
        protected String doInBackground(String... params) {
            // The province on the left wheel when the task was started.
            return HttpData.getCityList(params[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // On a null response the right wheel and is_city are left untouched.
            if (result == null) {
                showMsgFail();
            } else {
                if (citys == null) {
                    citys = new ArrayList<City>();
                }
                try {
                    JSONArray jsonarray = new JSONArray(result);
                    // Clears the names of the province shown before, which may have had more cities.
                    Arrays.fill(cityNames, null);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        // optString gives an empty string for a missing key, so an entry without a
                        // name yields an empty wheel label.
                        String name = jsonarray.getJSONObject(i).optString("name");
                        String id = jsonarray.getJSONObject(i).optString("id");
                        // The right wheel shows cityNames. Slot i holds the name of the i-th city
                        // in the response.
                        cityNames[i] = name;
                        City cy = new City();
                        cy.setId(id);
                        cy.setName(name);
                        citys.add(cy);
                    }
                    // Set only once this province's cities have come back, so confirming never
                    // reads another province's names. The wheel holds just those cities.
                    is_city=jsonarray.length()>0;
                    rightWheelView.setAdapter(new ArrayWheelAdapter<String>(Arrays.copyOf(cityNames, jsonarray.length())));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 异步任务，获取省份列表
     */
    public class GetProviceTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // Takes no parameters; the whole province list is fetched each time.
            return HttpData.getProviceList();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is dismissed first thing in onPostExecute, so it closes on
            // failure, parse error and success alike.
            showProgressDialog("正在获取...");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissProgressDialog();
            if (result == null) {
                showMsgFail();
            } else {
                // Cleared so reopening does not duplicate entries. provinceNames is overwritten
                // from slot 0, and slots left over from a longer earlier list are cut off by
                // Arrays.copyOf in showAreaDialog.
                provinces.clear();
                try {
                    JSONArray jsonarray = new JSONArray(result);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        String name = jsonarray.getJSONObject(i).optString("name");
                        String id = jsonarray.getJSONObject(i).optString("id");
                        // The left wheel shows provinceNames. Slot i holds the name of the i-th
                        // province in the response.
                        provinceNames[i] = name;
                        Province p = new Province();
                        p.setId(id);
                        p.setName(name);
                        provinces.add(p);
                    }
                    // An empty array opens no dialog and shows no message.
                    if(provinces.size()>0){
                        showAreaDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * 异步任务，获取学校列表
     */
    public class GetSchoolTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // Reads cityId when the task runs; onClick starts it only when cityId is non-empty.
            return HttpData.getSchoolList(cityId);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("正在获取...");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissProgressDialog();
            if (result == null) {
                showMsgFail();
            } else {
                if (schools == null) {
                    schools = new ArrayList<School>();
                }
                // schoolData is rebuilt for this city before the dialog is shown.
                schoolData.clear();
                try {
                    JSONArray jsonarray = new JSONArray(result);
                    if(jsonarray.length()>0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            String name = jsonarray.getJSONObject(i).optString("name");
                            String id = jsonarray.getJSONObject(i).optString("id");
                            schoolData.add(name);
                            School sc = new School();
                            sc.setId(id);
                            sc.setName(name);
                            schools.add(sc);
                        }
                    }else {
                        // With no schools the label is reset and the dialog is not opened;
                        // schoolId keeps its previous value.
                        showMsg("未获取到数据");
                        school.setText("学校");
                    }
                    if(schoolData.size()>0){
                        showSchoolDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 异步任务，获取用户信息
     */
    public class GetUserInfoTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // Fetches the stored profile; initView starts this task once per screen creation.
            return HttpData.getUserInfo();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                showMsgFail();
            } else {
                try {
                    // A parse error leaves the ids and labels as they were. Otherwise the
                    // singleton is updated first, then the ids are taken from the bean so
                    // submitting works without reopening the dialogs, and setInfo redraws the
                    // labels from the singleton.
                    UserBean bean = new UserBean().parseUser(result);
                    UserInfo.getInstance().setUserInfo(bean);
                    proviceId=bean.getProvinceId();
                    cityId=bean.getCityId();
                    schoolId=bean.getSchoolId();
                    setInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * 提交个人信息
     */
    public class UpdateInfoTask extends AsyncTask<String, String, String> {
        /**
         * Captured when the request starts so onPostExecute caches the same grade label and
         * nickname that were sent.
         */
        String gradeName;
        String userName;

        @Override
        protected String doInBackground(String... params) {
            gradeName=gradeTV.getText().toString();
            userName=nickname.getText().toString();
            // The server receives gradeId, not the grade label.
            return HttpData.updateInfo(userName,proviceId,cityId,schoolId,gradeId);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("提交中...");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissProgressDialog();
            // On a null response the screen stays open with the entered values.
            if (result == null) {
                showMsgFail();
            } else {
                // On a non-null response the cached profile is updated from the labels on screen,
                // then MainActivity starts with info set to "success"; this activity is not
                // finished here.
                String schoolName=school.getText().toString();
                UserInfo.getInstance().setGrade(gradeName);
                UserInfo.getInstance().setSchool(schoolName);
                UserInfo.getInstance().setUsername(userName);
                UserInfo.getInstance().setArea(area.getText().toString());
                showMsg("提交成功");

                Intent intent=new Intent();
                intent.setClass(PerfectInfoActivity.this,MainActivity.class);
                intent.putExtra("info","success");
                startActivity(intent);
            }
        }

    }
}
