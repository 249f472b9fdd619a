package ir.lormevel.estekhare.arabic;

public final class R {
    public static final class style {
        public static final int Animations=0x7f060001;
        public static final int Animations_PopDownMenu=0x7f060002;
        public static final int Animations_PopDownMenu_Center=0x7f060003;
        public static final int Animations_PopDownMenu_Left=0x7f060004;
        public static final int Animations_PopDownMenu_Reflect=0x7f060005;
        public static final int Animations_PopDownMenu_Right=0x7f060006;
        public static final int Animations_PopUpMenu=0x7f060007;
        public static final int Animations_PopUpMenu_Center=0x7f060008;
        public static final int Animations_PopUpMenu_Left=0x7f060009;
        public static final int Animations_PopUpMenu_Reflect=0x7f06000a;
        public static final int Animations_PopUpMenu_Right=0x7f06000b;
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f06000c;
        public static final int splashScreenTheme=0x7f06000d;
    }
    public static final class string {
        public static final int accept=0x7f0a0000;
        public static final int app_name=0x7f0a0001;
        public static final int ayeh=0x7f0a0002;
        public static final int ayeh_number=0x7f0a0003;
        public static final int cansel=0x7f0a0004;
        public static final int center_lormevel=0x7f0a0005;
        public static final int connection_error=0x7f0a0006;
        public static final int dlg_font_content=0x7f0a0007;
        public static final int dlg_font_title=0x7f0a0008;
        public static final int dlg_view_title=0x7f0a0009;
        public static final int download_audio=0x7f0a000a;
        public static final int estekhare_answer=0x7f0a000b;
        public static final int exit_message=0x7f0a000c;
        public static final int fal_giry=0x7f0a000d;
        public static final int full_god=0x7f0a000e;
        public static final int ga_trackingId=0x7f0a000f;
        public static final int god=0x7f0a0010;
        public static final int good_luck=0x7f0a0011;
        public static final int information=0x7f0a0012;
        public static final int intention=0x7f0a0013;
        public static final int lang_ar=0x7f0a0014;
        public static final int lang_az=0x7f0a0015;
        public static final int lang_en=0x7f0a0016;
        public static final int lang_fa=0x7f0a0017;
        public static final int lang_ru=0x7f0a0018;
        public static final int lang_ur=0x7f0a0019;
        public static final int menu_about=0x7f0a001a;
        public static final int menu_exit=0x7f0a001b;
        public static final int menu_guide=0x7f0a001c;
        public static final int menu_language=0x7f0a001d;
        public static final int menu_selective=0x7f0a001e;
        public static final int method_estekhareh=0x7f0a001f;
        public static final int no=0x7f0a0020;
        public static final int press_button=0x7f0a0021;
        public static final int response_estekhare=0x7f0a0022;
        public static final int site=0x7f0a0023;
        public static final int software=0x7f0a0024;
        public static final int yes=0x7f0a0025;
    }
    public static final class raw {
        public static final int notify=0x7f050000;
        public static final int pager=0x7f050001;
        public static final int splash=0x7f050002;
    }
    public static final class menu {
        public static final int menu=0x7f0b0000;
    }
    public static final class layout {
        public static final int action_item_horizontal=0x7f030000;
        public static final int action_item_vertical=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int ads=0x7f030003;
        public static final int dialog_font=0x7f030004;
        public static final int dialog_intention=0x7f030005;
        public static final int dialog_lang=0x7f030006;
        public static final int dialog_view=0x7f030007;
        public static final int horiz_separator=0x7f030008;
        public static final int popup_horizontal=0x7f030009;
        public static final int popup_vertical=0x7f03000a;
        public static final int selective=0x7f03000b;
        public static final int selective_list_item=0x7f03000c;
        public static final int splash=0x7f03000d;
        public static final int tizer=0x7f03000e;
    }
    public static final class id {
        public static final int about1=0x7f0c0015;
        public static final int about2=0x7f0c0016;
        public static final int about3=0x7f0c0017;
        public static final int about4=0x7f0c0018;
        public static final int aboutscroll=0x7f0c0013;
        public static final int answer=0x7f0c001f;
        public static final int answerLabel=0x7f0c001e;
        public static final int arrow_down=0x7f0c0034;
        public static final int arrow_up=0x7f0c0033;
        public static final int ayeh=0x7f0c001c;
        public static final int besmellah=0x7f0c001b;
        public static final int btnExit=0x7f0c0022;
        public static final int btnPlay=0x7f0c000b;
        public static final int btnSelective=0x7f0c000a;
        public static final int btnShare=0x7f0c0009;
        public static final int btnayout=0x7f0c0008;
        public static final int cansel=0x7f0c0028;
        public static final int dlgFont=0x7f0c0024;
        public static final int dlgText=0x7f0c0027;
        public static final int dlgTitle=0x7f0c0023;
        public static final int drawer_layout=0x7f0c0035;
        public static final int estekhare=0x7f0c0004;
        public static final int estype=0x7f0c0005;
        public static final int estypeagain=0x7f0c0006;
        public static final int fix=0x7f0c0025;
        public static final int goodluck=0x7f0c0020;
        public static final int imageView1=0x7f0c0007;
        public static final int imgCenter=0x7f0c003a;
        public static final int imgFooter=0x7f0c003b;
        public static final int imgHeader=0x7f0c0039;
        public static final int imgtop=0x7f0c000f;
        public static final int iv_icon=0x7f0c0000;
        public static final int lstSelective=0x7f0c0037;
        public static final int more=0x7f0c0003;
        public static final int myScrollView1=0x7f0c000d;
        public static final int myScrollView2=0x7f0c0019;
        public static final int numberayeh=0x7f0c001d;
        public static final int ok=0x7f0c0029;
        public static final int pretext2=0x7f0c0010;
        public static final int pretext3=0x7f0c0011;
        public static final int pretext4=0x7f0c0012;
        public static final int radioGroup=0x7f0c002a;
        public static final int rdoAr=0x7f0c002d;
        public static final int rdoAz=0x7f0c002f;
        public static final int rdoEn=0x7f0c002c;
        public static final int rdoFa=0x7f0c002b;
        public static final int rdoRu=0x7f0c0030;
        public static final int rdoUr=0x7f0c002e;
        public static final int relativeLayout1=0x7f0c000c;
        public static final int relativeLayout2=0x7f0c001a;
        public static final int relativeLayout3=0x7f0c000e;
        public static final int relativeLayout4=0x7f0c0014;
        public static final int relativeLayout5=0x7f0c0002;
        public static final int right=0x7f0c0026;
        public static final int scroller=0x7f0c0031;
        public static final int share=0x7f0c003d;
        public static final int tracks=0x7f0c0032;
        public static final int tv_title=0x7f0c0001;
        public static final int txtFav=0x7f0c0036;
        public static final int txtTitle=0x7f0c0038;
        public static final int vdoSplash=0x7f0c003c;
        public static final int wv=0x7f0c0021;
    }
    public static final class drawable {
        public static final int abc_ic_menu_moreoverflow_normal_holo_light=0x7f020000;
        public static final int action_item_btn=0x7f020001;
        public static final int action_item_selected=0x7f020002;
        public static final int arrow_down=0x7f020003;
        public static final int arrow_up=0x7f020004;
        public static final int background=0x7f020005;
        public static final int backrepeat=0x7f020006;
        public static final int bg_striped=0x7f020007;
        public static final int bg_striped_img=0x7f020008;
        public static final int bg_striped_split_img=0x7f020009;
        public static final int circle=0x7f02000a;
        public static final int estagainbtn=0x7f02000b;
        public static final int estback=0x7f02000c;
        public static final int estbackover=0x7f02000d;
        public static final int estbtn=0x7f02000e;
        public static final int estekhare=0x7f02000f;
        public static final int ic_action_important=0x7f020010;
        public static final int ic_action_important_select=0x7f020011;
        public static final int ic_action_play=0x7f020012;
        public static final int ic_action_play_select=0x7f020013;
        public static final int ic_action_share=0x7f020014;
        public static final int ic_action_share_select=0x7f020015;
        public static final int ic_launcher=0x7f020016;
        public static final int imgtop=0x7f020017;
        public static final int more=0x7f020018;
        public static final int moreback=0x7f020019;
        public static final int morebackover=0x7f02001a;
        public static final int pic=0x7f02001b;
        public static final int popup=0x7f02001c;
        public static final int selector=0x7f02001d;
        public static final int selector_btn_back=0x7f02001e;
        public static final int selector_est=0x7f02001f;
        public static final int selector_more=0x7f020020;
        public static final int selector_play_pic=0x7f020021;
        public static final int selector_selective_pic=0x7f020022;
        public static final int selector_share_pic=0x7f020023;
        public static final int shape=0x7f020024;
        public static final int shape1=0x7f020025;
        public static final int shape2=0x7f020026;
        public static final int shape3=0x7f020027;
        public static final int splash_center=0x7f020028;
        public static final int splash_footer=0x7f020029;
        public static final int splash_header=0x7f02002a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
    }
    public static final class color {
        public static final int back=0x7f080000;
        public static final int black=0x7f080001;
        public static final int blue=0x7f080002;
        public static final int green=0x7f080003;
        public static final int greenlight=0x7f080004;
        public static final int greenlight2=0x7f080005;
        public static final int kerem=0x7f080006;
        public static final int main_background=0x7f080007;
        public static final int more=0x7f080008;
        public static final int more2=0x7f080009;
        public static final int night=0x7f08000a;
        public static final int selected_text=0x7f08000b;
        public static final int text_color=0x7f08000c;
        public static final int transparent=0x7f08000d;
        public static final int white=0x7f08000e;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f070000;
        public static final int ga_reportUncaughtExceptions=0x7f070001;
    }
    public static final class attr {
    }
    public static final class anim {
        public static final int anim_search_drop_down=0x7f040000;
        public static final int blink=0x7f040001;
        public static final int bounce=0x7f040002;
        public static final int disappear=0x7f040003;
        public static final int fade_in=0x7f040004;
        public static final int fade_in2=0x7f040005;
        public static final int fade_in3=0x7f040006;
        public static final int fade_in4=0x7f040007;
        public static final int fade_in5=0x7f040008;
        public static final int fade_out=0x7f040009;
        public static final int grow_from_bottom=0x7f04000a;
        public static final int grow_from_bottomleft_to_topright=0x7f04000b;
        public static final int grow_from_bottomright_to_topleft=0x7f04000c;
        public static final int grow_from_top=0x7f04000d;
        public static final int grow_from_topleft_to_bottomright=0x7f04000e;
        public static final int grow_from_topright_to_bottomleft=0x7f04000f;
        public static final int in=0x7f040010;
        public static final int move=0x7f040011;
        public static final int out=0x7f040012;
        public static final int pump_bottom=0x7f040013;
        public static final int pump_top=0x7f040014;
        public static final int rail=0x7f040015;
        public static final int rotate=0x7f040016;
        public static final int sequential=0x7f040017;
        public static final int shrink_from_bottom=0x7f040018;
        public static final int shrink_from_bottomleft_to_topright=0x7f040019;
        public static final int shrink_from_bottomright_to_topleft=0x7f04001a;
        public static final int shrink_from_top=0x7f04001b;
        public static final int shrink_from_topleft_to_bottomright=0x7f04001c;
        public static final int shrink_from_topright_to_bottomleft=0x7f04001d;
        public static final int slide_down=0x7f04001e;
        public static final int slide_down2=0x7f04001f;
        public static final int slide_down3=0x7f040020;
        public static final int slide_down4=0x7f040021;
        public static final int slide_in_down=0x7f040022;
        public static final int slide_in_left=0x7f040023;
        public static final int slide_in_right=0x7f040024;
        public static final int slide_in_up=0x7f040025;
        public static final int slide_out_down=0x7f040026;
        public static final int slide_out_left=0x7f040027;
        public static final int slide_out_right=0x7f040028;
        public static final int slide_out_up=0x7f040029;
        public static final int slide_up=0x7f04002a;
        public static final int together=0x7f04002b;
        public static final int zoom_in=0x7f04002c;
        public static final int zoom_in2=0x7f04002d;
        public static final int zoom_in3=0x7f04002e;
        public static final int zoom_in4=0x7f04002f;
        public static final int zoom_in5=0x7f040030;
        public static final int zoom_out=0x7f040031;
    }
}
