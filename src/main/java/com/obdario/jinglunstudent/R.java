package com.obdario.jinglunstudent;

public final class R {
    public static final class anim {
        /** animation for actionSheetDialog in
        */
        public static final int actionsheet_dialog_in=0x7f040000;
        /** animation for actionSheetDialog out
        */
        public static final int actionsheet_dialog_out=0x7f040001;
        public static final int image_in=0x7f040002;
        /** **************************parameters of svprogress***********************************
        */
        public static final int svfade_in_center=0x7f040003;
        public static final int svfade_out_center=0x7f040004;
        public static final int svslide_in_bottom=0x7f040005;
        public static final int svslide_in_top=0x7f040006;
        public static final int svslide_out_bottom=0x7f040007;
        public static final int svslide_out_top=0x7f040008;
    }
    public static final class attr {
        /** attrs for recyclerview
         */
        public static final int layoutManager=0x7f010000;
        public static final int reverseLayout=0x7f010002;
        public static final int spanCount=0x7f010001;
        public static final int stackFromEnd=0x7f010003;
        /** *****************************attributes for CircleProgressBar****************************
        */
        public static final int roundColor=0x7f010004;
        public static final int roundProgressColor=0x7f010005;
        public static final int roundWidth=0x7f010006;
        public static final int max=0x7f010007;
        public static final int style=0x7f010008;
    }
    public static final class color {
        public static final int blue=0x7f060004;
        public static final int blue_confirm=0x7f060006;
        public static final int blue_pressed=0x7f060005;
        public static final int bluegray=0x7f06001e;
        public static final int bgColor_overlay=0x7f06000a;
        public static final int bgColor_overlay_black=0x7f06000b;
        public static final int bgColor_svprogressdefaultview=0x7f06000c;
        public static final int color_999999=0x7f060014;
        public static final int color_f2f2f2=0x7f060012;
        public static final int color_ff4631=0x7f060013;
        public static final int bgcolorwheelview=0x7f060022;
        public static final int blackbet=0x7f06001f;
        public static final int blacklow=0x7f060020;
        public static final int greengray=0x7f060021;
        public static final int error_circle_green=0x7f060018;
        public static final int error_circle_blue=0x7f06001a;
        public static final int error_circle_zi=0x7f060019;
        public static final int error_circle_yellow=0x7f06001b;
        public static final int error_circle_fen=0x7f06001c;
        public static final int error_circle_red=0x7f06001d;
        public static final int errorbank_bg=0x7f060011;
        public static final int wheelview_line=0x7f060025;
        public static final int choose_color=0x7f060026;
        public static final int content_color=0x7f060027;
        public static final int gray_blue=0x7f060028;
        public static final int gray=0x7f060008;
        public static final int wheelview_center=0x7f060024;
        public static final int white_black=0x7f060029;
        public static final int light_translate=0x7f060009;
        public static final int province_line_border=0x7f060016;
        public static final int sign_after_bg=0x7f060017;
        public static final int specialexercise_answer_bg=0x7f060010;
        public static final int stage_button=0x7f060015;
        public static final int wheelview_bg=0x7f060023;
        public static final int red=0x7f060007;
        public static final int roundColor_svprogresshuddefault=0x7f06000e;
        public static final int textColor_svprogresshuddefault_msg=0x7f06000d;
        public static final int white=0x7f060000;
        public static final int trans=0x7f060001;
        public static final int text_color_black=0x7f060003;
        public static final int gray_main=0x7f060002;
        public static final int roundProgressColor_svprogresshuddefault=0x7f06000f;
    }
    public static final class dimen {
        public static final int errorbank_time_textsize=0x7f070014;
        public static final int errorbank_question_textsize=0x7f070013;
        public static final int exitanswer_text=0x7f070011;
        public static final int answersheet_textsize_big=0x7f070012;
        public static final int forgetpass_text_size=0x7f070004;
        public static final int common_text_size=0x7f070005;
        public static final int public_title_height=0x7f070002;
        public static final int public_title_text_size=0x7f070003;
        public static final int startpage_text_size_large=0x7f070001;
        public static final int sign_time_textsize=0x7f070015;
        public static final int startpage_text_size=0x7f070000;
        public static final int size_minwidth_svprogresshuddefault=0x7f070007;
        public static final int size_image_bigloading=0x7f070008;
        public static final int size_image_smallloading=0x7f070009;
        public static final int padding_svprogresshuddefault=0x7f070006;
        public static final int special_question_text=0x7f070010;
        public static final int title_height=0x7f07000f;
        public static final int radius_svprogresshuddefault=0x7f07000a;
        public static final int text_size_small=0x7f07000d;
        public static final int margintop_svprogresshuddefault_msg=0x7f07000c;
        public static final int text_size_big=0x7f07000e;
        public static final int textSize_svprogresshuddefault_msg=0x7f07000b;
    }
    public static final class drawable {
        public static final int zhuantilianxi=0x7f02008f;
        public static final int btn_bg_left_blue_yellow=0x7f020019;
        public static final int bg_black_light_conner=0x7f020002;
        public static final int btn_lianxi=0x7f02001d;
        public static final int btn_ceshi=0x7f02001b;
        public static final int edittext_bg=0x7f02002f;
        public static final int bg_specialex_schedule=0x7f02000d;
        public static final int tuichu=0x7f020078;
        public static final int dialog_custom_bg=0x7f020091;
        public static final int bg_specialex2=0x7f020008;
        public static final int bg_specialex3=0x7f020009;
        public static final int fontweibo=0x7f02003b;
        public static final int qq_blue=0x7f020057;
        public static final int xiajiantou=0x7f020087;
        public static final int shouye2=0x7f02006a;
        public static final int circle=0x7f020024;
        public static final int choose_circle=0x7f020023;
        public static final int exit_dialog_bg=0x7f020038;
        public static final int lianxilanhui=0x7f02004a;
        public static final int jilu=0x7f020048;
        public static final int ic_svstatus_error=0x7f020044;
        public static final int wenzi=0x7f02007e;
        public static final int diqu=0x7f02002e;
        public static final int ic_svstatus_success=0x7f020047;
        public static final int shouye1=0x7f020069;
        public static final int bg_cuoti=0x7f020005;
        public static final int xing_xuanzhong=0x7f02008a;
        public static final int fanhui=0x7f020039;
        public static final int bg_all_conner_dark_blue=0x7f020001;
        public static final int round_white=0x7f02005b;
        public static final int suibiankankan=0x7f020072;
        public static final int huangguan=0x7f02003f;
        public static final int btn_wode=0x7f02001f;
        public static final int shoucangtikubeijing=0x7f020068;
        public static final int quxiao=0x7f02005a;
        public static final int listview_item_background=0x7f02004b;
        public static final int dan=0x7f02002b;
        public static final int touxiang=0x7f020076;
        public static final int ceshilan=0x7f020021;
        public static final int chenggong=0x7f020022;
        public static final int zuixinshijuan=0x7f020090;
        public static final int dialog_trans_bg=0x7f020092;
        public static final int bg_yellow_right_conner=0x7f020011;
        public static final int errorbank_item_bg_fen=0x7f020033;
        public static final int bg_blue_left_conner=0x7f020003;
        public static final int xiazaigequ=0x7f020088;
        public static final int bg_svprogresshuddefault=0x7f02000f;
        public static final int breakthrough_5=0x7f020017;
        public static final int bg_blue_right_conner=0x7f020004;
        public static final int manxing2=0x7f02004f;
        public static final int shibai=0x7f02005f;
        public static final int shangjiantou=0x7f02005d;
        public static final int breakthrough_3=0x7f020015;
        public static final int circle_green=0x7f020027;
        public static final int errorbank_item_bg_green=0x7f020034;
        public static final int beijing=0x7f020000;
        public static final int errorbank_item_bg_yellow=0x7f020036;
        public static final int xlistview_arrow=0x7f02008b;
        public static final int xing=0x7f020089;
        public static final int bg_yellow_left_conner=0x7f020010;
        public static final int lianxilan=0x7f020049;
        public static final int youtouxiang=0x7f02008e;
        public static final int sign_press_bg=0x7f02006b;
        public static final int wodedianji=0x7f020082;
        public static final int xuexiao=0x7f02008c;
        public static final int fontqq=0x7f02003a;
        public static final int ceshihui=0x7f020020;
        public static final int bg_startexam=0x7f02000e;
        public static final int ic_svstatus_info=0x7f020045;
        public static final int biangbiangmian=0x7f020012;
        public static final int bg_specialex5=0x7f02000b;
        public static final int bg_specialex4=0x7f02000a;
        public static final int breakthrough_2=0x7f020014;
        public static final int wheel_val=0x7f020080;
        public static final int wheel_bg=0x7f02007f;
        public static final int manxing1=0x7f02004e;
        public static final int breakthrough_1=0x7f020013;
        public static final int yanzhengma=0x7f02008d;
        public static final int bg_overlay_gradient=0x7f020006;
        public static final int cuotishoucang=0x7f020029;
        public static final int cuotiji=0x7f020028;
        public static final int shijuan1=0x7f020061;
        public static final int qiandao=0x7f020054;
        public static final int manxing3=0x7f020050;
        public static final int shezhi=0x7f02005e;
        public static final int grade=0x7f02003e;
        public static final int paihang=0x7f020052;
        public static final int gerenziliao=0x7f02003d;
        public static final int suo=0x7f020074;
        public static final int dengluzhanghao01=0x7f02002d;
        public static final int huixing2=0x7f020041;
        public static final int cuotitikubeijing=0x7f02002a;
        public static final int login_bn_bg=0x7f02004c;
        public static final int weixin=0x7f02007b;
        public static final int shijuan2=0x7f020062;
        public static final int startpage_bg=0x7f020070;
        public static final int qiandao1=0x7f020055;
        public static final int nianji=0x7f020051;
        public static final int huixing1=0x7f020040;
        public static final int star=0x7f02006d;
        public static final int witouxiangbeijing=0x7f020081;
        public static final int suibiankankantubiao=0x7f020073;
        public static final int point_blue=0x7f020053;
        public static final int shijuan5=0x7f020065;
        public static final int sign_pressed_bg=0x7f02006c;
        public static final int dengluzhanghao=0x7f02002c;
        public static final int startexam_pressed=0x7f02006f;
        public static final int ic_launcher=0x7f020043;
        public static final int login_yanzhengma_bg=0x7f02004d;
        public static final int shijian=0x7f020060;
        public static final int btn_right_re=0x7f02001e;
        public static final int weibo=0x7f020079;
        public static final int errorbank_item_bg_red=0x7f020035;
        public static final int weixin_green=0x7f02007c;
        public static final int qq_white=0x7f020058;
        public static final int fontweixin=0x7f02003c;
        public static final int errorbank_item_bg=0x7f020031;
        public static final int bg_specialex1=0x7f020007;
        public static final int errorbank_bg=0x7f020030;
        public static final int title=0x7f020075;
        public static final int touxiangbeijing=0x7f020077;
        public static final int wodelan=0x7f020084;
        public static final int wutouxiang=0x7f020086;
        public static final int shijuan3=0x7f020063;
        public static final int shoucangtiku=0x7f020067;
        public static final int qq=0x7f020056;
        public static final int shijuan4=0x7f020064;
        public static final int wodehui=0x7f020083;
        public static final int huixing3=0x7f020042;
        public static final int bg_specialex6=0x7f02000c;
        public static final int breakthrough_4=0x7f020016;
        public static final int btn_bg_all_conner_blue_dark=0x7f020018;
        public static final int btn_bg_right_blue_yellow=0x7f02001a;
        public static final int btn_left_re=0x7f02001c;
        public static final int circle_blue=0x7f020025;
        public static final int circle_gray=0x7f020026;
        public static final int errorbank_item_bg_blue=0x7f020032;
        public static final int errorbank_item_bg_zi=0x7f020037;
        public static final int ic_svstatus_loading=0x7f020046;
        public static final int queding=0x7f020059;
        public static final int school=0x7f02005c;
        public static final int shijuan6=0x7f020066;
        public static final int startexam_nomal=0x7f02006e;
        public static final int startpage_bn_bg=0x7f020071;
        public static final int weibo_white=0x7f02007a;
        public static final int weixin_white=0x7f02007d;
        public static final int wodeshoucang=0x7f020085;
    }
    public static final class id {
        public static final int cancelBtn=0x7f0b0017;
        public static final int blur_bg=0x7f0b0065;
        public static final int chose_album=0x7f0b0059;
        public static final int specialnum=0x7f0b0091;
        public static final int main_rb_test=0x7f0b002b;
        public static final int area_city=0x7f0b008d;
        public static final int dg_six=0x7f0b0057;
        public static final int image_slide_panel=0x7f0b0073;
        public static final int nick=0x7f0b006f;
        public static final int title_subject=0x7f0b0005;
        public static final int examination_bank=0x7f0b0075;
        public static final int ivBigLoading=0x7f0b0096;
        public static final int area_totalstar=0x7f0b008f;
        public static final int first_star=0x7f0b0080;
        public static final int today_mun=0x7f0b0070;
        public static final int cuotiiku=0x7f0b001a;
        public static final int second_username=0x7f0b007c;
        public static final int grade_rb=0x7f0b0039;
        public static final int area_avatar=0x7f0b008b;
        public static final int myviewpager=0x7f0b0047;
        public static final int bn_startexam=0x7f0b0021;
        public static final int layout_phone=0x7f0b0022;
        public static final int okBtn=0x7f0b0018;
        public static final int latestpaper_title=0x7f0b001e;
        public static final int crop_image=0x7f0b0014;
        public static final int country_lvcountry=0x7f0b005e;
        public static final int bn_exit_cancel=0x7f0b0050;
        public static final int circleProgressBar=0x7f0b0098;
        public static final int log_bn_startanswer=0x7f0b0036;
        public static final int gridview=0x7f0b0064;
        public static final int answercontent=0x7f0b0084;
        public static final int star1=0x7f0b0011;
        public static final int cancel=0x7f0b005a;
        public static final int rightnum=0x7f0b0043;
        public static final int dg_two=0x7f0b0053;
        public static final int rank_area_list=0x7f0b0077;
        public static final int schedule=0x7f0b0093;
        public static final int questioncontent=0x7f0b000a;
        public static final int latestpaper_listview=0x7f0b001f;
        public static final int log_bn_login=0x7f0b0027;
        public static final int next=0x7f0b0072;
        public static final int area_provnice=0x7f0b008c;
        public static final int first_iv=0x7f0b007e;
        public static final int public_tv_title=0x7f0b0095;
        public static final int questionpic=0x7f0b000b;
        public static final int answer_listview=0x7f0b000c;
        public static final int area_rb=0x7f0b0038;
        public static final int btn_confirm=0x7f0b0063;
        public static final int wrongnum=0x7f0b0045;
        public static final int third_username=0x7f0b0082;
        public static final int errorstatistics=0x7f0b0040;
        public static final int rg=0x7f0b0037;
        public static final int sv_outmost_container=0x7f0b0094;
        public static final int rank=0x7f0b0071;
        public static final int area=0x7f0b002f;
        public static final int content=0x7f0b0020;
        public static final int rotateRight=0x7f0b0019;
        public static final int xlistview_footer_hint_textview=0x7f0b009c;
        public static final int layout_school=0x7f0b0030;
        public static final int gridview_calendar=0x7f0b003f;
        public static final int username=0x7f0b0069;
        public static final int ie_iv_circle=0x7f0b0085;
        public static final int xlistview_header_content=0x7f0b009d;
        public static final int layout_grade=0x7f0b0032;
        public static final int second_iv=0x7f0b007b;
        public static final int sp_tv_line1=0x7f0b004c;
        public static final int layout_nickname=0x7f0b0034;
        public static final int cuotitiku_listview=0x7f0b001c;
        public static final int anim_ly=0x7f0b000d;
        public static final int sp_bn_login=0x7f0b004f;
        public static final int tv_grade=0x7f0b0033;
        public static final int sign_date=0x7f0b003b;
        public static final int star3=0x7f0b0013;
        public static final int ll=0x7f0b0002;
        public static final int main_pager=0x7f0b0028;
        public static final int second_star=0x7f0b007d;
        public static final int answernum=0x7f0b0006;
        public static final int main_rb_my=0x7f0b002c;
        public static final int item_monthpaper=0x7f0b0089;
        public static final int log_et_phone=0x7f0b0023;
        public static final int log_et_validatecode=0x7f0b0025;
        public static final int avatar_ly=0x7f0b0067;
        public static final int xlistview_header_text=0x7f0b009e;
        public static final int right=0x7f0b0042;
        public static final int question=0x7f0b0008;
        public static final int rank_grade_list=0x7f0b0078;
        public static final int sp_iv=0x7f0b004b;
        public static final int dg_three=0x7f0b0054;
        public static final int answer_ly=0x7f0b006b;
        public static final int statisticsnum=0x7f0b008a;
        public static final int btn_next=0x7f0b0010;
        public static final int area_username=0x7f0b008e;
        public static final int btn_again=0x7f0b000f;
        public static final int avatar=0x7f0b0068;
        public static final int log_ib_getcode=0x7f0b0026;
        public static final int rotateLeft=0x7f0b0016;
        public static final int xlistview_header_progressbar=0x7f0b00a2;
        public static final int questionstyle=0x7f0b0009;
        public static final int item_ll_paperbg=0x7f0b0088;
        public static final int shangjiantou=0x7f0b0041;
        public static final int wrong=0x7f0b0044;
        public static final int title=0x7f0b0003;
        public static final int layout=0x7f0b007a;
        public static final int rank_ly=0x7f0b006c;
        public static final int tvMsg=0x7f0b0099;
        public static final int ie_tv_time=0x7f0b0087;
        public static final int public_iv_back=0x7f0b0004;
        public static final int third_iv=0x7f0b0081;
        public static final int dg_one=0x7f0b0052;
        public static final int ivSmallLoading=0x7f0b0097;
        public static final int specialex_gridview=0x7f0b004a;
        public static final int third_star=0x7f0b0083;
        public static final int layout_area=0x7f0b002e;
        public static final int sidrbar=0x7f0b0060;
        public static final int btn_cancel=0x7f0b0062;
        public static final int sign_week=0x7f0b003c;
        public static final int scrollview=0x7f0b0079;
        public static final int specialname=0x7f0b0092;
        public static final int title_layout_no_friends=0x7f0b005f;
        public static final int login_out=0x7f0b006d;
        public static final int specialex_title=0x7f0b0049;
        public static final int viewpager_rank=0x7f0b003a;
        public static final int main_rb_practise=0x7f0b002a;
        public static final int public_iv_right=0x7f0b0007;
        public static final int dg_five=0x7f0b0056;
        public static final int layout_bottom=0x7f0b0015;
        public static final int sign_continuous_day=0x7f0b003d;
        public static final int xlistview_header_hint_textview=0x7f0b009f;
        public static final int dg_four=0x7f0b0055;
        public static final int shezhi=0x7f0b0066;
        public static final int examination_paper=0x7f0b0076;
        public static final int take_pic=0x7f0b0058;
        public static final int xian=0x7f0b0046;
        public static final int school=0x7f0b0031;
        public static final int bn_exit_confirm=0x7f0b0051;
        public static final int main_radiogroup=0x7f0b0029;
        public static final int xlistview_header_time=0x7f0b00a0;
        public static final int wheelview_left=0x7f0b005b;
        public static final int wheelview_right=0x7f0b005c;
        public static final int xlistview_footer_content=0x7f0b009a;
        public static final int sp_bn_tourist=0x7f0b004e;
        public static final int xlistview_footer_progressbar=0x7f0b009b;
        public static final int indicator=0x7f0b0048;
        public static final int FILL=0x7f0b0000;
        public static final int STROKE=0x7f0b0001;
        public static final int confirmBtn=0x7f0b005d;
        public static final int ff=0x7f0b0061;
        public static final int first_username=0x7f0b007f;
        public static final int ie_tv_content=0x7f0b0086;
        public static final int layout_validatecode=0x7f0b0024;
        public static final int ly=0x7f0b000e;
        public static final int no_error=0x7f0b001d;
        public static final int perfectinfo_title=0x7f0b002d;
        public static final int shoucangtiku=0x7f0b001b;
        public static final int shouye1=0x7f0b006e;
        public static final int sign_state=0x7f0b003e;
        public static final int sp_tv_line2=0x7f0b004d;
        public static final int special_bg=0x7f0b0090;
        public static final int special_topic=0x7f0b0074;
        public static final int star2=0x7f0b0012;
        public static final int tv_nickname=0x7f0b0035;
        public static final int userinfo=0x7f0b006a;
        public static final int xlistview_header_arrow=0x7f0b00a1;
    }
    public static final class integer {
        /** the duration of the animation
        */
        public static final int svanimation_default_duration=0x7f080000;
    }
    public static final class layout {
        public static final int activity_errorquestion_bank=0x7f030004;
        public static final int activity_main=0x7f030009;
        public static final int dialog_grade=0x7f030012;
        public static final int activity_crop_image=0x7f030002;
        public static final int dialog_statistics=0x7f030016;
        public static final int view_svprogressdefault=0x7f030026;
        public static final int activity_latestpapers=0x7f030006;
        public static final int item_answer=0x7f03001d;
        public static final int activity_login=0x7f030008;
        public static final int dialog_exit=0x7f030011;
        public static final int activity_errorquestion_bankok=0x7f030005;
        public static final int welcome=0x7f030027;
        public static final int dialog_photo=0x7f030013;
        public static final int activity_latestpapers_answersheet=0x7f030007;
        public static final int item_specialex=0x7f030022;
        public static final int fragment_my=0x7f030017;
        public static final int public_title=0x7f030025;
        public static final int activity_break_thought=0x7f030001;
        public static final int activity_answer_records=0x7f030000;
        public static final int layout_svprogresshud=0x7f030023;
        public static final int fragment_practise=0x7f030018;
        public static final int dialog_schools=0x7f030015;
        public static final int activity_startpage=0x7f03000f;
        public static final int item_latestpaper=0x7f03001f;
        public static final int activity_sign_in=0x7f03000c;
        public static final int dialog_region=0x7f030014;
        public static final int activity_perfectinfo=0x7f03000a;
        public static final int xlistview_header=0x7f030029;
        public static final int activity_rank=0x7f03000b;
        public static final int activity_error_bank=0x7f030003;
        public static final int activity_specialanswer=0x7f03000d;
        public static final int activity_specialexercise=0x7f03000e;
        public static final int dialog_break_through=0x7f030010;
        public static final int fragment_rank_area=0x7f030019;
        public static final int fragment_rank_grade=0x7f03001a;
        public static final int fragment_test=0x7f03001b;
        public static final int head_view_rank=0x7f03001c;
        public static final int item_errorquestionbank=0x7f03001e;
        public static final int item_num=0x7f030020;
        public static final int item_rank_area=0x7f030021;
        public static final int listview_group_member_item=0x7f030024;
        public static final int xlistview_footer=0x7f030028;
    }
    public static final class raw {
        public static final int failed=0x7f050000;
        public static final int sucess=0x7f050001;
    }
    public static final class string {
        public static final int xlistview_header_hint_loading=0x7f090006;
        public static final int xlistview_footer_hint_normal=0x7f090008;
        public static final int fail=0x7f090003;
        public static final int password_hint=0x7f090002;
        public static final int xlistview_footer_hint_ready=0x7f090009;
        public static final int loginname_hint=0x7f090001;
        public static final int xlistview_header_hint_normal=0x7f090004;
        public static final int xlistview_header_hint_ready=0x7f090005;
        public static final int app_name=0x7f090000;
        public static final int xlistview_header_last_time=0x7f090007;
    }
    public static final class style {
        public static final int ActionSheetDialogAnimation=0x7f0a0003;
        public static final int AppTheme=0x7f0a0001;
        /** 自定义Dialog
        */
        public static final int dialog=0x7f0a0002;
        public static final int AppBaseTheme=0x7f0a0000;
    }
    public static final class styleable {
        /** Attributes that can be used with a RecyclerView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RecyclerView_android_orientation android:orientation}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_layoutManager com.obdario.jinglunstudent:layoutManager}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_reverseLayout com.obdario.jinglunstudent:reverseLayout}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_spanCount com.obdario.jinglunstudent:spanCount}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_stackFromEnd com.obdario.jinglunstudent:stackFromEnd}</code></td><td></td></tr>
           </table>
           @see #RecyclerView_android_orientation
           @see #RecyclerView_layoutManager
           @see #RecyclerView_reverseLayout
           @see #RecyclerView_spanCount
           @see #RecyclerView_stackFromEnd
         */
        public static final int[] RecyclerView = {
            0x010100c4, 0x7f010000, 0x7f010001, 0x7f010002,
            0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #RecyclerView} array.
      
      
          <p>May be one of the following constant values.</p>
      
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>horizontal</code></td><td>0</td><td></td></tr>
          <tr><td><code>vertical</code></td><td>1</td><td></td></tr>
          </table>
          @attr name android:orientation
        */
        public static final int RecyclerView_android_orientation=0;
        /**
          <p>This symbol is a relative package name reference
          to the layout manager that this RecyclerView should instantiate.
        */
        public static final int RecyclerView_layoutManager=1;
        /**
          <p>This symbol is a boolean reference
          whether this RecyclerView's layout should be reversed or not.
        */
        public static final int RecyclerView_reverseLayout=3;
        /**
          <p>This symbol is a integer reference
          If using GridLayoutManager as your layout manager, this integer defines how many columns should exist in the grid.
        */
        public static final int RecyclerView_spanCount=2;
        /**
          <p>This symbol is a boolean reference
          between the first and last items in the list or grid. This will also force the reverse layout on the LayoutManager if it's
         a LinearLayoutManager. (GridLayoutManager inherits the LinearLayoutManager).
        */
        public static final int RecyclerView_stackFromEnd=4;
        /** Attributes that can be used with a SVCircleProgressBar.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SVCircleProgressBar_max com.obdario.jinglunstudent:max}</code></td><td></td></tr>
           <tr><td><code>{@link #SVCircleProgressBar_roundColor com.obdario.jinglunstudent:roundColor}</code></td><td></td></tr>
           <tr><td><code>{@link #SVCircleProgressBar_roundProgressColor com.obdario.jinglunstudent:roundProgressColor}</code></td><td></td></tr>
           <tr><td><code>{@link #SVCircleProgressBar_roundWidth com.obdario.jinglunstudent:roundWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #SVCircleProgressBar_style com.obdario.jinglunstudent:style}</code></td><td></td></tr>
           </table>
           @see #SVCircleProgressBar_max
           @see #SVCircleProgressBar_roundColor
           @see #SVCircleProgressBar_roundProgressColor
           @see #SVCircleProgressBar_roundWidth
           @see #SVCircleProgressBar_style
         */
        public static final int[] SVCircleProgressBar = {
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008
        };
        /**
          <p>This symbol is the offset where the {@link com.obdario.jinglunstudent.R.attr#max}
          attribute's value can be found in the {@link #SVCircleProgressBar} array.
      
          @attr name com.obdario.jinglunstudent:max
        */
        public static final int SVCircleProgressBar_max=3;
        /**
          <p>This symbol is the offset where the {@link com.obdario.jinglunstudent.R.attr#roundColor}
          attribute's value can be found in the {@link #SVCircleProgressBar} array.
      
          @attr name com.obdario.jinglunstudent:roundColor
        */
        public static final int SVCircleProgressBar_roundColor=0;
        /**
          <p>This symbol is the offset where the {@link com.obdario.jinglunstudent.R.attr#roundProgressColor}
          attribute's value can be found in the {@link #SVCircleProgressBar} array.
      
          @attr name com.obdario.jinglunstudent:roundProgressColor
        */
        public static final int SVCircleProgressBar_roundProgressColor=1;
        /**
          <p>This symbol is the offset where the {@link com.obdario.jinglunstudent.R.attr#roundWidth}
          attribute's value can be found in the {@link #SVCircleProgressBar} array.
      
          @attr name com.obdario.jinglunstudent:roundWidth
        */
        public static final int SVCircleProgressBar_roundWidth=2;
        /**
          <p>This symbol is the offset where the {@link com.obdario.jinglunstudent.R.attr#style}
          attribute's value can be found in the {@link #SVCircleProgressBar} array.
      
      
          <p>May be one of the following constant values.</p>
      
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>STROKE</code></td><td>0</td><td></td></tr>
          <tr><td><code>FILL</code></td><td>1</td><td></td></tr>
          </table>
      
          @attr name com.obdario.jinglunstudent:style
        */
        public static final int SVCircleProgressBar_style=4;
    }
}
