package com.ts.support;

public final class R {
    public static final class attr {
        /**  the background color for the ad container.
         */
        public static final int backgroundColor=0x7f010000;
        /**  the primary text color for ads.
         */
        public static final int primaryTextColor=0x7f010001;
        /**  the secondary text color for ads.
         */
        public static final int secondaryTextColor=0x7f010002;
        /**  a comma-separated string of keywords used for targeting ads.
         */
        public static final int keywords=0x7f010003;
        /**  the refresh interval (in seconds) for ads.
         */
        public static final int refreshInterval=0x7f010004;
    }
    public static final class layout {
        public static final int games2=0x7f030000;
        public static final int help=0x7f030001;
        public static final int main=0x7f030002;
        public static final int main1=0x7f030003;
        public static final int main11=0x7f030004;
        public static final int menu=0x7f030005;
        public static final int playoffline=0x7f030006;
        public static final int scorebackup=0x7f030007;
        public static final int scorelist=0x7f030008;
        public static final int submitscore=0x7f030009;
    }
    public static final class drawable {
        public static final int a1=0x7f020000;
        public static final int add=0x7f020001;
        public static final int alltime=0x7f020002;
        public static final int back=0x7f020003;
        public static final int back1=0x7f020004;
        public static final int backgames=0x7f020005;
        public static final int bet_button=0x7f020006;
        public static final int betbig=0x7f020007;
        public static final int betdisabled=0x7f020008;
        public static final int bjtable=0x7f020009;
        public static final int bjtable2=0x7f02000a;
        public static final int black=0x7f02000b;
        public static final int blackjack=0x7f02000c;
        public static final int blackjackoffline=0x7f02000d;
        public static final int blank=0x7f02000e;
        public static final int blue=0x7f02000f;
        public static final int bmi=0x7f020010;
        public static final int c110=0x7f020011;
        public static final int c111=0x7f020012;
        public static final int c112=0x7f020013;
        public static final int c113=0x7f020014;
        public static final int c114=0x7f020015;
        public static final int c12=0x7f020016;
        public static final int c13=0x7f020017;
        public static final int c14=0x7f020018;
        public static final int c15=0x7f020019;
        public static final int c16=0x7f02001a;
        public static final int c17=0x7f02001b;
        public static final int c18=0x7f02001c;
        public static final int c19=0x7f02001d;
        public static final int c210=0x7f02001e;
        public static final int c211=0x7f02001f;
        public static final int c212=0x7f020020;
        public static final int c213=0x7f020021;
        public static final int c214=0x7f020022;
        public static final int c22=0x7f020023;
        public static final int c23=0x7f020024;
        public static final int c24=0x7f020025;
        public static final int c25=0x7f020026;
        public static final int c26=0x7f020027;
        public static final int c27=0x7f020028;
        public static final int c28=0x7f020029;
        public static final int c29=0x7f02002a;
        public static final int c310=0x7f02002b;
        public static final int c311=0x7f02002c;
        public static final int c312=0x7f02002d;
        public static final int c313=0x7f02002e;
        public static final int c314=0x7f02002f;
        public static final int c32=0x7f020030;
        public static final int c33=0x7f020031;
        public static final int c34=0x7f020032;
        public static final int c35=0x7f020033;
        public static final int c36=0x7f020034;
        public static final int c37=0x7f020035;
        public static final int c38=0x7f020036;
        public static final int c39=0x7f020037;
        public static final int c410=0x7f020038;
        public static final int c411=0x7f020039;
        public static final int c412=0x7f02003a;
        public static final int c413=0x7f02003b;
        public static final int c414=0x7f02003c;
        public static final int c42=0x7f02003d;
        public static final int c43=0x7f02003e;
        public static final int c44=0x7f02003f;
        public static final int c45=0x7f020040;
        public static final int c46=0x7f020041;
        public static final int c47=0x7f020042;
        public static final int c48=0x7f020043;
        public static final int c49=0x7f020044;
        public static final int cancelgame=0x7f020045;
        public static final int cardback=0x7f020046;
        public static final int cardback1=0x7f020047;
        public static final int cardback2=0x7f020048;
        public static final int cash=0x7f020049;
        public static final int casinopoker=0x7f02004a;
        public static final int casinowar=0x7f02004b;
        public static final int cherryslot=0x7f02004c;
        public static final int chip21=0x7f02004d;
        public static final int chip23=0x7f02004e;
        public static final int chip24=0x7f02004f;
        public static final int chip25=0x7f020050;
        public static final int chips=0x7f020051;
        public static final int close=0x7f020052;
        public static final int closebig=0x7f020053;
        public static final int comdisabled=0x7f020054;
        public static final int comp=0x7f020055;
        public static final int comp_button=0x7f020056;
        public static final int contactshare=0x7f020057;
        public static final int cowsbulls=0x7f020058;
        public static final int crapsslot=0x7f020059;
        public static final int cubix=0x7f02005a;
        public static final int day=0x7f02005b;
        public static final int deal=0x7f02005c;
        public static final int deal_button=0x7f02005d;
        public static final int dealdisabled=0x7f02005e;
        public static final int dollar=0x7f02005f;
        public static final int done=0x7f020060;
        public static final int done_button=0x7f020061;
        public static final int donedisabled=0x7f020062;
        public static final int double1=0x7f020063;
        public static final int double3=0x7f020064;
        public static final int double_button=0x7f020065;
        public static final int doubledisabled=0x7f020066;
        public static final int download=0x7f020067;
        public static final int eightien=0x7f020068;
        public static final int face01=0x7f020069;
        public static final int face02=0x7f02006a;
        public static final int face04=0x7f02006b;
        public static final int feedback=0x7f02006c;
        public static final int feedbackmsg=0x7f02006d;
        public static final int find=0x7f02006e;
        public static final int fold=0x7f02006f;
        public static final int fold_button=0x7f020070;
        public static final int folddisabled=0x7f020071;
        public static final int freetable=0x7f020072;
        public static final int games=0x7f020073;
        public static final int gray=0x7f020074;
        public static final int green=0x7f020075;
        public static final int hangman=0x7f020076;
        public static final int help=0x7f020077;
        public static final int help1=0x7f020078;
        public static final int heyzap_checkin_button_mdpi=0x7f020079;
        public static final int hit=0x7f02007a;
        public static final int hit_button=0x7f02007b;
        public static final int hitdisabled=0x7f02007c;
        public static final int icon=0x7f02007d;
        public static final int icon1=0x7f02007e;
        public static final int iconteenpatti=0x7f02007f;
        public static final int insurance=0x7f020080;
        public static final int insurance_button=0x7f020081;
        public static final int insurancedisabled=0x7f020082;
        public static final int invite=0x7f020083;
        public static final int invitesmall=0x7f020084;
        public static final int iu=0x7f020085;
        public static final int jezzball=0x7f020086;
        public static final int join=0x7f020087;
        public static final int joingame=0x7f020088;
        public static final int lcdcredits=0x7f020089;
        public static final int lcdcredits1=0x7f02008a;
        public static final int lcdpaid=0x7f02008b;
        public static final int lcuckychance=0x7f02008c;
        public static final int login=0x7f02008d;
        public static final int loginbig=0x7f02008e;
        public static final int logout=0x7f02008f;
        public static final int main=0x7f020090;
        public static final int memoryblocks=0x7f020091;
        public static final int memorygrid=0x7f020092;
        public static final int menu=0x7f020093;
        public static final int minesweeper=0x7f020094;
        public static final int month=0x7f020095;
        public static final int newgames=0x7f020096;
        public static final int next=0x7f020097;
        public static final int next_button=0x7f020098;
        public static final int nextdisabled=0x7f020099;
        public static final int offline=0x7f02009a;
        public static final int offlinemain=0x7f02009b;
        public static final int online=0x7f02009c;
        public static final int onlinemain=0x7f02009d;
        public static final int play=0x7f02009e;
        public static final int play_button=0x7f02009f;
        public static final int playdisabled=0x7f0200a0;
        public static final int playoffline=0x7f0200a1;
        public static final int playonline=0x7f0200a2;
        public static final int pokerslot=0x7f0200a3;
        public static final int quitgame=0x7f0200a4;
        public static final int quitgame1=0x7f0200a5;
        public static final int rapidmath=0x7f0200a6;
        public static final int reconnect=0x7f0200a7;
        public static final int red=0x7f0200a8;
        public static final int refresh=0x7f0200a9;
        public static final int refresh1=0x7f0200aa;
        public static final int refresh3=0x7f0200ab;
        public static final int remove=0x7f0200ac;
        public static final int resume=0x7f0200ad;
        public static final int ringtoss=0x7f0200ae;
        public static final int rps=0x7f0200af;
        public static final int samebet=0x7f0200b0;
        public static final int samebetdisabled=0x7f0200b1;
        public static final int score=0x7f0200b2;
        public static final int see=0x7f0200b3;
        public static final int see_button=0x7f0200b4;
        public static final int seedisabled=0x7f0200b5;
        public static final int send=0x7f0200b6;
        public static final int settings=0x7f0200b7;
        public static final int show=0x7f0200b8;
        public static final int show_button=0x7f0200b9;
        public static final int showdisabled=0x7f0200ba;
        public static final int slolitaire=0x7f0200bb;
        public static final int slot9=0x7f0200bc;
        public static final int slotadv=0x7f0200bd;
        public static final int slotm=0x7f0200be;
        public static final int soundoff=0x7f0200bf;
        public static final int soundon1=0x7f0200c0;
        public static final int split=0x7f0200c1;
        public static final int splitdisabled=0x7f0200c2;
        public static final int stand=0x7f0200c3;
        public static final int stand_button=0x7f0200c4;
        public static final int standdisabled=0x7f0200c5;
        public static final int star=0x7f0200c6;
        public static final int sticks=0x7f0200c7;
        public static final int stocks=0x7f0200c8;
        public static final int submit=0x7f0200c9;
        public static final int syncprofile=0x7f0200ca;
        public static final int table=0x7f0200cb;
        public static final int tictactoe=0x7f0200cc;
        public static final int unjoinplayer=0x7f0200cd;
        public static final int videopoker=0x7f0200ce;
        public static final int week=0x7f0200cf;
        public static final int wordscrambler=0x7f0200d0;
        public static final int wordtwist=0x7f0200d1;
    }
    public static final class id {
        public static final int ConvertCredits=0x7f0500b5;
        public static final int PasswdSet=0x7f0500af;
        public static final int adFrameLayout=0x7f050039;
        public static final int backupStatus=0x7f0500b1;
        public static final int bet=0x7f050008;
        public static final int bet1=0x7f050037;
        public static final int bet2=0x7f050007;
        public static final int betDown=0x7f050091;
        public static final int betUp=0x7f050090;
        public static final int betamount=0x7f05008f;
        public static final int butSound=0x7f05008e;
        public static final int butTopScore=0x7f05008c;
        public static final int buthelp=0x7f05008d;
        public static final int card11=0x7f050040;
        public static final int card12=0x7f05004f;
        public static final int card13=0x7f05005e;
        public static final int card14=0x7f05006d;
        public static final int card15=0x7f05007d;
        public static final int card21=0x7f050042;
        public static final int card22=0x7f050051;
        public static final int card23=0x7f050060;
        public static final int card24=0x7f05006f;
        public static final int card25=0x7f05007f;
        public static final int card31=0x7f050044;
        public static final int card32=0x7f050053;
        public static final int card33=0x7f050062;
        public static final int card34=0x7f050071;
        public static final int card35=0x7f050081;
        public static final int card41=0x7f050046;
        public static final int card42=0x7f050055;
        public static final int card43=0x7f050064;
        public static final int card44=0x7f050073;
        public static final int card45=0x7f050083;
        public static final int card51=0x7f050048;
        public static final int card52=0x7f050057;
        public static final int card53=0x7f050066;
        public static final int card54=0x7f050075;
        public static final int card55=0x7f050085;
        public static final int card61=0x7f05004a;
        public static final int card62=0x7f050059;
        public static final int card63=0x7f050068;
        public static final int card64=0x7f050077;
        public static final int card65=0x7f050087;
        public static final int card71=0x7f05004c;
        public static final int card72=0x7f05005b;
        public static final int card73=0x7f05006a;
        public static final int card74=0x7f050079;
        public static final int card75=0x7f050089;
        public static final int chat=0x7f05003c;
        public static final int close=0x7f0500ab;
        public static final int com=0x7f050038;
        public static final int container1=0x7f05003e;
        public static final int credits=0x7f050006;
        public static final int credits1=0x7f050005;
        public static final int credtits=0x7f050092;
        public static final int currentPlayer=0x7f050032;
        public static final int deal=0x7f050036;
        public static final int done=0x7f050096;
        public static final int frame=0x7f050004;
        public static final int gamemode=0x7f0500a6;
        public static final int gamemsg=0x7f050031;
        public static final int games=0x7f0500a3;
        public static final int gamesound=0x7f0500a1;
        public static final int gsBanner=0x7f050097;
        public static final int hand1=0x7f0500a7;
        public static final int hand2=0x7f0500a8;
        public static final int hand3=0x7f0500a9;
        public static final int help=0x7f0500a0;
        public static final int help1=0x7f05003a;
        public static final int heyzap=0x7f0500a2;
        public static final int hit=0x7f050094;
        public static final int icard11=0x7f050041;
        public static final int icard12=0x7f050050;
        public static final int icard13=0x7f05005f;
        public static final int icard14=0x7f05006e;
        public static final int icard15=0x7f05007e;
        public static final int icard21=0x7f050043;
        public static final int icard22=0x7f050052;
        public static final int icard23=0x7f050061;
        public static final int icard24=0x7f050070;
        public static final int icard25=0x7f050080;
        public static final int icard31=0x7f050045;
        public static final int icard32=0x7f050054;
        public static final int icard33=0x7f050063;
        public static final int icard34=0x7f050072;
        public static final int icard35=0x7f050082;
        public static final int icard41=0x7f050047;
        public static final int icard42=0x7f050056;
        public static final int icard43=0x7f050065;
        public static final int icard44=0x7f050074;
        public static final int icard45=0x7f050084;
        public static final int icard51=0x7f050049;
        public static final int icard52=0x7f050058;
        public static final int icard53=0x7f050067;
        public static final int icard54=0x7f050076;
        public static final int icard55=0x7f050086;
        public static final int icard61=0x7f05004b;
        public static final int icard62=0x7f05005a;
        public static final int icard63=0x7f050069;
        public static final int icard64=0x7f050078;
        public static final int icard65=0x7f050088;
        public static final int icard71=0x7f05004d;
        public static final int icard72=0x7f05005c;
        public static final int icard73=0x7f05006b;
        public static final int icard74=0x7f05007a;
        public static final int icard75=0x7f05008a;
        public static final int image1=0x7f05001b;
        public static final int image2=0x7f050025;
        public static final int image3=0x7f05002f;
        public static final int image5=0x7f050009;
        public static final int imagev1=0x7f050013;
        public static final int imagev10=0x7f05001f;
        public static final int imagev11=0x7f050020;
        public static final int imagev12=0x7f050021;
        public static final int imagev13=0x7f050022;
        public static final int imagev14=0x7f050023;
        public static final int imagev15=0x7f050027;
        public static final int imagev16=0x7f050028;
        public static final int imagev17=0x7f050029;
        public static final int imagev18=0x7f05002a;
        public static final int imagev19=0x7f05002b;
        public static final int imagev2=0x7f050014;
        public static final int imagev20=0x7f05002c;
        public static final int imagev21=0x7f05002d;
        public static final int imagev22=0x7f05000b;
        public static final int imagev23=0x7f05000c;
        public static final int imagev24=0x7f05000d;
        public static final int imagev25=0x7f05000e;
        public static final int imagev26=0x7f05000f;
        public static final int imagev27=0x7f050010;
        public static final int imagev28=0x7f050011;
        public static final int imagev3=0x7f050015;
        public static final int imagev4=0x7f050016;
        public static final int imagev5=0x7f050017;
        public static final int imagev6=0x7f050018;
        public static final int imagev7=0x7f050019;
        public static final int imagev8=0x7f05001d;
        public static final int imagev9=0x7f05001e;
        public static final int l1=0x7f050035;
        public static final int l2=0x7f050034;
        public static final int layout=0x7f050002;
        public static final int layoutscorebackup=0x7f0500ad;
        public static final int lbCity=0x7f0500be;
        public static final int lbCountry=0x7f0500c0;
        public static final int lbPlayer=0x7f0500ba;
        public static final int lbScore=0x7f0500bc;
        public static final int lbStatus=0x7f0500c2;
        public static final int mobAd=0x7f050099;
        public static final int mobFoxView=0x7f050098;
        public static final int moregames=0x7f0500a4;
        public static final int msg=0x7f05008b;
        public static final int myRank=0x7f0500b4;
        public static final int ok=0x7f050003;
        public static final int onlinestatus=0x7f05003d;
        public static final int p1=0x7f05001c;
        public static final int p2=0x7f050026;
        public static final int p3=0x7f050030;
        public static final int p5=0x7f05000a;
        public static final int passwdCancel=0x7f0500b0;
        public static final int pl1=0x7f05003f;
        public static final int pl2=0x7f05004e;
        public static final int pl3=0x7f05005d;
        public static final int pl4=0x7f05006c;
        public static final int pl5=0x7f05007c;
        public static final int plCity=0x7f0500bf;
        public static final int plCountry=0x7f0500c1;
        public static final int plName=0x7f0500bb;
        public static final int plScore=0x7f0500bd;
        public static final int play=0x7f0500aa;
        public static final int playoffline=0x7f05009e;
        public static final int playonline=0x7f05009d;
        public static final int popupmenu=0x7f05003b;
        public static final int res1=0x7f05001a;
        public static final int res2=0x7f050024;
        public static final int res3=0x7f05002e;
        public static final int res4=0x7f05007b;
        public static final int res5=0x7f050012;
        public static final int s1=0x7f050001;
        public static final int scorCancel=0x7f0500c5;
        public static final int scorHeyZap=0x7f0500c4;
        public static final int scorPasswd=0x7f0500b6;
        public static final int scorRestore=0x7f0500b7;
        public static final int scorSubmit=0x7f0500c3;
        public static final int scoreLeaderboard=0x7f05009f;
        public static final int scoretable=0x7f0500b2;
        public static final int selectpl=0x7f0500a5;
        public static final int stay=0x7f050095;
        public static final int sync=0x7f0500b9;
        public static final int textMsg=0x7f0500ae;
        public static final int topscorer=0x7f0500b8;
        public static final int tv1=0x7f050000;
        public static final int txtBet=0x7f050093;
        public static final int txtscore=0x7f0500b3;
        public static final int waitingPlayer=0x7f050033;
        public static final int webViewAd=0x7f0500ac;
        public static final int wv1=0x7f05009a;
        public static final int wv2=0x7f05009b;
        public static final int wv4=0x7f05009c;
    }
    public static final class raw {
        public static final int arrow=0x7f040000;
        public static final int button_up=0x7f040001;
        public static final int cardshuffle=0x7f040002;
        public static final int chips=0x7f040003;
        public static final int congratulations=0x7f040004;
        public static final int drawcard=0x7f040005;
        public static final int menu_option=0x7f040006;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_admob_android_ads_AdView.
           @see #com_admob_android_ads_AdView_backgroundColor
           @see #com_admob_android_ads_AdView_keywords
           @see #com_admob_android_ads_AdView_primaryTextColor
           @see #com_admob_android_ads_AdView_refreshInterval
           @see #com_admob_android_ads_AdView_secondaryTextColor
         */
        public static final int[] com_admob_android_ads_AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link com.ts.support.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        /**
          <p>This symbol is the offset where the {@link com.ts.support.R.attr#keywords}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_keywords=3;
        /**
          <p>This symbol is the offset where the {@link com.ts.support.R.attr#primaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        /**
          <p>This symbol is the offset where the {@link com.ts.support.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        /**
          <p>This symbol is the offset where the {@link com.ts.support.R.attr#secondaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        /** Authentication failed
         */
        public static final int authFail=0x7f060004;
        public static final int backupTitle=0x7f06000d;
        public static final int balance=0x7f06003c;
        public static final int betamount=0x7f06003b;
        public static final int bkactivate=0x7f060003;
        public static final int bkdeactivate=0x7f060002;
        public static final int carddealing=0x7f060031;
        public static final int city=0x7f06001f;
        public static final int citycountry=0x7f060027;
        public static final int citysize=0x7f06002e;
        public static final int close=0x7f060023;
        public static final int country=0x7f060020;
        public static final int countrysize=0x7f06002f;
        public static final int deactiv=0x7f060005;
        public static final int deal=0x7f06003f;
        public static final int done=0x7f06003a;
        public static final int error=0x7f06002a;
        public static final int firstsubmit=0x7f06001c;
        public static final int hello=0x7f060000;
        /** Help
         */
        public static final int help1=0x7f060038;
        public static final int help2=0x7f060039;
        public static final int hit=0x7f06003d;
        public static final int hits=0x7f060035;
        public static final int hitstand=0x7f060036;
        public static final int howmuchbet=0x7f060030;
        /** Error Validations
         */
        public static final int invalidinput=0x7f060012;
        public static final int key=0x7f06000a;
        public static final int keyMsg=0x7f060007;
        public static final int lost=0x7f060034;
        public static final int myrank=0x7f060017;
        public static final int nameincorrect=0x7f060028;
        public static final int namesize=0x7f06002d;
        public static final int passLength=0x7f060011;
        public static final int password=0x7f060009;
        public static final int passwordMsg=0x7f060006;
        public static final int player=0x7f060024;
        public static final int playername=0x7f06001e;
        public static final int provideinfo=0x7f06001d;
        public static final int pushed=0x7f060032;
        public static final int rank=0x7f060025;
        public static final int restore=0x7f06000c;
        public static final int restoreMsg=0x7f06000e;
        public static final int score=0x7f060021;
        public static final int score1=0x7f060026;
        public static final int scoreResMsg=0x7f060014;
        public static final int scoreRestore=0x7f060010;
        public static final int scoreRestore1=0x7f060013;
        public static final int scoreupdated=0x7f060029;
        public static final int set=0x7f06000b;
        public static final int setMsg=0x7f06000f;
        public static final int setPassword=0x7f060008;
        public static final int showingresult=0x7f060037;
        public static final int stand=0x7f06003e;
        public static final int submit=0x7f060022;
        public static final int submitscore=0x7f06002b;
        public static final int topscore=0x7f06001b;
        public static final int topscoredaily=0x7f060018;
        public static final int topscoremonthly=0x7f06001a;
        public static final int topscoreweekly=0x7f060019;
        public static final int topscr=0x7f06002c;
        public static final int waitMsg=0x7f060040;
        public static final int waitloading=0x7f060015;
        public static final int waitsubmit=0x7f060016;
        public static final int win=0x7f060033;
    }
}
