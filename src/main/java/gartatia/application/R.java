package gartatia.application;

public final class R {
    public static final class array {
        public static final int book_names=0x7f040000;
        public static final int chapter_names=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int android=0x7f020000;
        public static final int coolbutton=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int nice=0x7f020004;
        public static final int nicec=0x7f020005;
        public static final int papyrus=0x7f020006;
    }
    public static final class id {
        public static final int IntroImage=0x7f060005;
        public static final int LinearLayout01=0x7f060006;
        public static final int MenuAboutButton=0x7f06000a;
        public static final int MenuExitButton=0x7f06000b;
        public static final int MenuExploreButton=0x7f060008;
        public static final int MenuSearchButton=0x7f060009;
        public static final int MenuTitle=0x7f060007;
        public static final int SearchBox=0x7f06000d;
        public static final int TextView01=0x7f060001;
        public static final int TextView02=0x7f060002;
        public static final int introLayout=0x7f060000;
        public static final int label=0x7f060004;
        public static final int listll=0x7f06000f;
        public static final int listview1=0x7f060010;
        public static final int mMenuButton=0x7f060003;
        public static final int searchButton=0x7f06000e;
        public static final int searchTextView=0x7f06000c;
        public static final int webview=0x7f060011;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int fontrow=0x7f030001;
        public static final int intro=0x7f030002;
        public static final int main=0x7f030003;
        public static final int search=0x7f030004;
        public static final int slist=0x7f030005;
        public static final int web=0x7f030006;
    }
    public static final class string {
        public static final int agree=0x7f050004;
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int no_results=0x7f050003;
        public static final int pasuk=0x7f050002;
        public static final int search_error=0x7f050006;
        public static final int search_error_invalid=0x7f050007;
        public static final int search_error_short=0x7f050005;
    }
}
