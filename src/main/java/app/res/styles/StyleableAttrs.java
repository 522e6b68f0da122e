/*
 * Holds 27 fixed tables of attribute resource ids, each filled once in the static initializer when
 * the class is first used. Every table lists its values in ascending numeric order, and a value's
 * position in its table is the index a reader uses for it, so inserting or reordering entries
 * shifts the index of every later entry. Many ids appear in more than one table, so each table has
 * to be edited on its own. The class is abstract and has only static members, so the tables are
 * reached through the class name.
 */
package app.res.styles;

/**
 * Attribute id arrays for styleable resources.
 */
public abstract class StyleableAttrs {
    /**
     * final binds only the array reference; element values can still be written by any code
     * holding the array, and every reader sees the change.
     */
    public static final int[] colorAttrs;
    public static final int[] gravityAttrs;
    public static final int[] switchAttrs;
    public static final int[] chipAttrs;
    public static final int[] spinnerAttrs;
    public static final int[] toolbarAttrs;
    public static final int[] compoundAttrs;
    public static final int[] marginAttrs;
    public static final int[] drawerAttrs;
    public static final int[] textAttrs;
    public static final int[] badgeAttrs;
    public static final int[] paddingAttrs;
    public static final int[] sizeAttrs;
    public static final int[] paletteAttrs;
    public static final int[] orderAttrs;
    public static final int[] ratingAttrs;
    public static final int[] viewAttrs;
    public static final int[] scrollAttrs;
    public static final int[] textFieldAttrs;
    public static final int[] cardAttrs;
    public static final int[] menuAttrs;
    public static final int[] searchAttrs;
    public static final int[] layoutAttrs;
    public static final int[] insetAttrs;
    public static final int[] tabAttrs;
    public static final int[] bottomAttrs;
    public static final int[] expandAttrs;

    static {
        // colorAttrs has 29 entries, indices 0 to 28; the blank lines only group the source and
        // leave no gaps in the array. Its entries at 0, 1, 13, 26 and 28 are also in chipAttrs.
        colorAttrs = new int[29];
        colorAttrs[0] = 2130968657;
        colorAttrs[1] = 2130968664;
        colorAttrs[2] = 2130968665;

        // Indices 3 to 8 hold six consecutive values, 2130968933 to 2130968938, which are also
        // insetAttrs indices 5 to 10.
        colorAttrs[3] = 2130968933;
        colorAttrs[4] = 2130968934;
        colorAttrs[5] = 2130968935;
        colorAttrs[6] = 2130968936;
        colorAttrs[7] = 2130968937;
        colorAttrs[8] = 2130968938;

        colorAttrs[9] = 2130968980;
        colorAttrs[10] = 2130969008;
        colorAttrs[11] = 2130969009;
        colorAttrs[12] = 2130969045;

        colorAttrs[13] = 2130969202;

        colorAttrs[14] = 2130969210;

        colorAttrs[15] = 2130969217;
        colorAttrs[16] = 2130969218;

        colorAttrs[17] = 2130969225;

        colorAttrs[18] = 2130969248;

        colorAttrs[19] = 2130969277;

        // Indices 20, 22, 25 and 27 repeat insetAttrs 11, 17, 18 and 21, and index 15 equals
        // textAttrs[71].
        colorAttrs[20] = 2130969407;

        colorAttrs[21] = 2130969556;

        colorAttrs[22] = 2130969612;

        colorAttrs[23] = 2130969631;
        colorAttrs[24] = 2130969632;

        colorAttrs[25] = 2130969780;
        colorAttrs[26] = 2130969785;

        colorAttrs[27] = 2130969945;

        colorAttrs[28] = 2130969960;

        // gravityAttrs and switchAttrs hold one id each, so index 0 is the only valid position in
        // either.
        gravityAttrs = new int[1];
        gravityAttrs[0] = 16842931;
        switchAttrs = new int[1];
        switchAttrs[0] = 16843071;

        // chipAttrs has six entries; all except index 2 (2130968824) also occur in colorAttrs, and
        // their order matches there.
        chipAttrs = new int[6];
        chipAttrs[0] = 2130968657;
        chipAttrs[1] = 2130968664;
        chipAttrs[2] = 2130968824;
        chipAttrs[3] = 2130969202;
        chipAttrs[4] = 2130969785;
        chipAttrs[5] = 2130969960;

        // spinnerAttrs has eight entries; its one value below 2130000000 comes first, as ascending
        // order requires, and equals expandAttrs[1].
        spinnerAttrs = new int[8];
        spinnerAttrs[0] = 16842994;
        spinnerAttrs[1] = 2130968734;
        spinnerAttrs[2] = 2130968737;
        spinnerAttrs[3] = 2130969395;
        spinnerAttrs[4] = 2130969396;
        spinnerAttrs[5] = 2130969552;
        spinnerAttrs[6] = 2130969715;
        spinnerAttrs[7] = 2130969723;

        // toolbarAttrs has four entries; the last two are adjacent values 2130969942 and
        // 2130969943.
        toolbarAttrs = new int[4];
        toolbarAttrs[0] = 16843033;
        toolbarAttrs[1] = 2130969746;
        toolbarAttrs[2] = 2130969942;
        toolbarAttrs[3] = 2130969943;

        // compoundAttrs has four entries; index 0 is also searchAttrs[2], and indices 1 to 3 are
        // three consecutive values.
        compoundAttrs = new int[4];
        compoundAttrs[0] = 16843074;
        compoundAttrs[1] = 2130969935;
        compoundAttrs[2] = 2130969936;
        compoundAttrs[3] = 2130969937;

        // marginAttrs has seven entries, all below 2130000000; index 0 is also drawerAttrs[0].
        marginAttrs = new int[7];
        marginAttrs[0] = 16842804;
        marginAttrs[1] = 16843117;
        marginAttrs[2] = 16843118;
        marginAttrs[3] = 16843119;
        marginAttrs[4] = 16843120;
        marginAttrs[5] = 16843666;
        marginAttrs[6] = 16843667;

        // drawerAttrs has 22 entries; indices 16, 17, 20 and 21 equal layoutAttrs 12 to 15 in the
        // same order.
        drawerAttrs = new int[22];
        drawerAttrs[0] = 16842804;
        drawerAttrs[1] = 2130968650;
        drawerAttrs[2] = 2130968651;
        drawerAttrs[3] = 2130968652;
        drawerAttrs[4] = 2130968653;
        drawerAttrs[5] = 2130968654;
        drawerAttrs[6] = 2130969023;
        drawerAttrs[7] = 2130969024;
        drawerAttrs[8] = 2130969025;
        drawerAttrs[9] = 2130969026;
        drawerAttrs[10] = 2130969028;
        drawerAttrs[11] = 2130969029;
        drawerAttrs[12] = 2130969030;
        drawerAttrs[13] = 2130969031;
        drawerAttrs[14] = 2130969049;

        drawerAttrs[15] = 2130969128;
        drawerAttrs[16] = 2130969167;
        drawerAttrs[17] = 2130969176;

        drawerAttrs[18] = 2130969309;
        drawerAttrs[19] = 2130969388;

        drawerAttrs[20] = 2130969834;
        drawerAttrs[21] = 2130969905;

        // textAttrs is the largest table, 127 entries with indices 0 to 126; index 1 is also
        // scrollAttrs[0].
        textAttrs = new int[127];
        textAttrs[0] = 16842839;
        textAttrs[1] = 16842926;
        textAttrs[2] = 2130968578;
        textAttrs[3] = 2130968579;
        textAttrs[4] = 2130968580;
        textAttrs[5] = 2130968581;
        textAttrs[6] = 2130968582;
        textAttrs[7] = 2130968583;
        textAttrs[8] = 2130968584;
        textAttrs[9] = 2130968585;
        textAttrs[10] = 2130968586;
        textAttrs[11] = 2130968587;
        textAttrs[12] = 2130968588;
        textAttrs[13] = 2130968589;
        textAttrs[14] = 2130968590;

        // Index 15 is 2130968592 right after 2130968590 at index 14; the skipped 2130968591 sits
        // in viewAttrs[13] instead, so the runs here are not fully contiguous.
        textAttrs[15] = 2130968592;
        textAttrs[16] = 2130968593;
        textAttrs[17] = 2130968594;
        textAttrs[18] = 2130968595;
        textAttrs[19] = 2130968596;
        textAttrs[20] = 2130968597;
        textAttrs[21] = 2130968598;
        textAttrs[22] = 2130968599;
        textAttrs[23] = 2130968600;
        textAttrs[24] = 2130968601;
        textAttrs[25] = 2130968602;
        textAttrs[26] = 2130968603;
        textAttrs[27] = 2130968604;
        textAttrs[28] = 2130968605;
        textAttrs[29] = 2130968606;
        textAttrs[30] = 2130968607;
        textAttrs[31] = 2130968608;
        textAttrs[32] = 2130968609;
        textAttrs[33] = 2130968610;

        // Values 2130968611 and 2130968613, between indices 33 and 34, are skipped here and appear
        // in viewAttrs at 14 and 15.
        textAttrs[34] = 2130968616;

        textAttrs[35] = 2130968623;

        textAttrs[36] = 2130968624;
        textAttrs[37] = 2130968625;
        textAttrs[38] = 2130968626;

        textAttrs[39] = 2130968648;

        textAttrs[40] = 2130968707;

        textAttrs[41] = 2130968726;
        textAttrs[42] = 2130968727;
        textAttrs[43] = 2130968728;
        textAttrs[44] = 2130968729;
        textAttrs[45] = 2130968730;

        textAttrs[46] = 2130968740;
        textAttrs[47] = 2130968741;

        textAttrs[48] = 2130968770;

        textAttrs[49] = 2130968781;

        textAttrs[50] = 2130968841;
        textAttrs[51] = 2130968842;
        textAttrs[52] = 2130968843;

        textAttrs[53] = 2130968847;
        textAttrs[54] = 2130968848;
        textAttrs[55] = 2130968849;
        textAttrs[56] = 2130968850;

        textAttrs[57] = 2130968876;

        textAttrs[58] = 2130968878;

        textAttrs[59] = 2130968900;

        textAttrs[60] = 2130968949;

        textAttrs[61] = 2130968999;

        textAttrs[62] = 2130969004;
        textAttrs[63] = 2130969005;

        textAttrs[64] = 2130969011;

        textAttrs[65] = 2130969016;

        textAttrs[66] = 2130969036;
        textAttrs[67] = 2130969037;

        textAttrs[68] = 2130969041;
        textAttrs[69] = 2130969042;
        textAttrs[70] = 2130969044;

        // Index 71, 2130969217, is also colorAttrs[15].
        textAttrs[71] = 2130969217;

        textAttrs[72] = 2130969240;

        textAttrs[73] = 2130969391;
        textAttrs[74] = 2130969392;
        textAttrs[75] = 2130969393;
        textAttrs[76] = 2130969394;

        textAttrs[77] = 2130969397;
        textAttrs[78] = 2130969398;
        textAttrs[79] = 2130969399;
        textAttrs[80] = 2130969400;
        textAttrs[81] = 2130969401;
        textAttrs[82] = 2130969402;
        textAttrs[83] = 2130969403;
        textAttrs[84] = 2130969404;
        textAttrs[85] = 2130969405;

        textAttrs[86] = 2130969587;
        textAttrs[87] = 2130969588;
        textAttrs[88] = 2130969589;

        textAttrs[89] = 2130969611;

        textAttrs[90] = 2130969613;

        textAttrs[91] = 2130969639;

        textAttrs[92] = 2130969641;
        textAttrs[93] = 2130969642;
        textAttrs[94] = 2130969643;

        textAttrs[95] = 2130969669;

        textAttrs[96] = 2130969674;

        textAttrs[97] = 2130969676;
        textAttrs[98] = 2130969677;

        textAttrs[99] = 2130969734;
        textAttrs[100] = 2130969735;

        textAttrs[101] = 2130969797;

        textAttrs[102] = 2130969869;

        textAttrs[103] = 2130969871;
        textAttrs[104] = 2130969872;
        textAttrs[105] = 2130969873;

        textAttrs[106] = 2130969875;
        textAttrs[107] = 2130969876;
        textAttrs[108] = 2130969877;
        textAttrs[109] = 2130969878;

        textAttrs[110] = 2130969893;
        textAttrs[111] = 2130969894;

        textAttrs[112] = 2130969963;
        textAttrs[113] = 2130969964;

        textAttrs[114] = 2130969966;
        textAttrs[115] = 2130969967;

        textAttrs[116] = 2130970019;

        // The last ten entries, indices 117 to 126, are consecutive values 2130970040 to
        // 2130970049, so the highest index holds the largest value.
        textAttrs[117] = 2130970040;
        textAttrs[118] = 2130970041;
        textAttrs[119] = 2130970042;
        textAttrs[120] = 2130970043;
        textAttrs[121] = 2130970044;
        textAttrs[122] = 2130970045;
        textAttrs[123] = 2130970046;
        textAttrs[124] = 2130970047;
        textAttrs[125] = 2130970048;
        textAttrs[126] = 2130970049;

        // badgeAttrs holds one id, read at index 0 only.
        badgeAttrs = new int[1];
        badgeAttrs[0] = 2130968630;

        // paddingAttrs has four entries; indices 1 to 3 are three consecutive values.
        paddingAttrs = new int[4];
        paddingAttrs[0] = 16843016;
        paddingAttrs[1] = 2130968767;
        paddingAttrs[2] = 2130968768;
        paddingAttrs[3] = 2130968769;

        // sizeAttrs has four entries; its values do not appear in any other table here.
        sizeAttrs = new int[4];
        sizeAttrs[0] = 16843015;
        sizeAttrs[1] = 2130968731;
        sizeAttrs[2] = 2130968742;
        sizeAttrs[3] = 2130968743;

        // paletteAttrs has nine entries; index 0 is also insetAttrs[0] and index 5 is also
        // colorAttrs[11].
        paletteAttrs = new int[9];
        paletteAttrs[0] = 16842927;
        paletteAttrs[1] = 16842948;
        paletteAttrs[2] = 16843046;
        paletteAttrs[3] = 16843047;
        paletteAttrs[4] = 16843048;
        paletteAttrs[5] = 2130969009;
        paletteAttrs[6] = 2130969014;
        paletteAttrs[7] = 2130969483;
        paletteAttrs[8] = 2130969709;

        // orderAttrs holds two adjacent values, 16843436 and 16843437, at indices 0 and 1.
        orderAttrs = new int[2];
        orderAttrs[0] = 16843436;
        orderAttrs[1] = 16843437;

        // ratingAttrs has six entries; the first five also appear in viewAttrs at indices 1, 2, 4,
        // 5 and 6, while index 5 (16843232) does not, since viewAttrs jumps from 16843231 to
        // 16843233.
        ratingAttrs = new int[6];
        ratingAttrs[0] = 16842766;
        ratingAttrs[1] = 16842960;
        ratingAttrs[2] = 16843156;
        ratingAttrs[3] = 16843230;
        ratingAttrs[4] = 16843231;
        ratingAttrs[5] = 16843232;

        // viewAttrs has 23 entries; its first 13 are below 2130000000 and the other ten are above,
        // which keeps the ascending order.
        viewAttrs = new int[23];
        viewAttrs[0] = 16842754;
        viewAttrs[1] = 16842766;
        viewAttrs[2] = 16842960;
        viewAttrs[3] = 16843014;
        viewAttrs[4] = 16843156;
        viewAttrs[5] = 16843230;
        viewAttrs[6] = 16843231;
        viewAttrs[7] = 16843233;
        viewAttrs[8] = 16843234;
        viewAttrs[9] = 16843235;
        viewAttrs[10] = 16843236;
        viewAttrs[11] = 16843237;
        viewAttrs[12] = 16843375;

        viewAttrs[13] = 2130968591;
        viewAttrs[14] = 2130968611;
        viewAttrs[15] = 2130968613;

        viewAttrs[16] = 2130968632;
        viewAttrs[17] = 2130968932;

        viewAttrs[18] = 2130969233;
        viewAttrs[19] = 2130969234;

        viewAttrs[20] = 2130969564;
        viewAttrs[21] = 2130969707;

        viewAttrs[22] = 2130969969;

        // scrollAttrs has nine entries; indices 1 to 6 are six consecutive values and index 0
        // equals textAttrs[1].
        scrollAttrs = new int[9];
        scrollAttrs[0] = 16842926;
        scrollAttrs[1] = 16843052;
        scrollAttrs[2] = 16843053;
        scrollAttrs[3] = 16843054;
        scrollAttrs[4] = 16843055;
        scrollAttrs[5] = 16843056;
        scrollAttrs[6] = 16843057;

        scrollAttrs[7] = 2130969628;
        scrollAttrs[8] = 2130969773;

        // textFieldAttrs has three entries; index 0 is also menuAttrs[1].
        textFieldAttrs = new int[3];
        textFieldAttrs[0] = 16843126;
        textFieldAttrs[1] = 16843465;

        textFieldAttrs[2] = 2130969576;

        // cardAttrs holds two ids, 2130969578 and 2130969585, at indices 0 and 1.
        cardAttrs = new int[2];
        cardAttrs[0] = 2130969578;
        cardAttrs[1] = 2130969585;

        // menuAttrs has five entries; index 4 also occurs in colorAttrs[22] and insetAttrs[17].
        menuAttrs = new int[5];
        menuAttrs[0] = 16842930;
        menuAttrs[1] = 16843126;
        menuAttrs[2] = 16843131;
        menuAttrs[3] = 16843362;

        menuAttrs[4] = 2130969612;

        // searchAttrs has 14 entries; indices 7 to 10 jump from 2130969798 to a run of three
        // consecutive values.
        searchAttrs = new int[14];
        searchAttrs[0] = 16843044;
        searchAttrs[1] = 16843045;
        searchAttrs[2] = 16843074;

        searchAttrs[3] = 2130969714;

        searchAttrs[4] = 2130969740;

        searchAttrs[5] = 2130969793;
        searchAttrs[6] = 2130969794;

        searchAttrs[7] = 2130969798;
        searchAttrs[8] = 2130969927;
        searchAttrs[9] = 2130969928;
        searchAttrs[10] = 2130969929;

        searchAttrs[11] = 2130969974;

        searchAttrs[12] = 2130969996;
        searchAttrs[13] = 2130969997;

        // layoutAttrs has 16 entries; the last four are shared with drawerAttrs, so a change to
        // one of them usually means checking both tables.
        layoutAttrs = new int[16];
        layoutAttrs[0] = 16842901;
        layoutAttrs[1] = 16842902;
        layoutAttrs[2] = 16842903;
        layoutAttrs[3] = 16842904;
        layoutAttrs[4] = 16842906;
        layoutAttrs[5] = 16842907;
        layoutAttrs[6] = 16843105;
        layoutAttrs[7] = 16843106;
        layoutAttrs[8] = 16843107;
        layoutAttrs[9] = 16843108;
        layoutAttrs[10] = 16843692;
        layoutAttrs[11] = 16844165;

        layoutAttrs[12] = 2130969167;
        layoutAttrs[13] = 2130969176;

        layoutAttrs[14] = 2130969834;
        layoutAttrs[15] = 2130969905;

        // insetAttrs has 30 entries, second only to textAttrs; indices 22 to 27 are six
        // consecutive values.
        insetAttrs = new int[30];

        insetAttrs[0] = 16842927;
        insetAttrs[1] = 16843072;

        insetAttrs[2] = 2130968732;
        insetAttrs[3] = 2130968825;
        insetAttrs[4] = 2130968826;
        insetAttrs[5] = 2130968933;
        insetAttrs[6] = 2130968934;
        insetAttrs[7] = 2130968935;
        insetAttrs[8] = 2130968936;
        insetAttrs[9] = 2130968937;
        insetAttrs[10] = 2130968938;

        insetAttrs[11] = 2130969407;
        insetAttrs[12] = 2130969409;
        insetAttrs[13] = 2130969474;

        insetAttrs[14] = 2130969484;

        insetAttrs[15] = 2130969553;
        insetAttrs[16] = 2130969554;

        insetAttrs[17] = 2130969612;

        insetAttrs[18] = 2130969780;
        insetAttrs[19] = 2130969783;
        insetAttrs[20] = 2130969784;

        insetAttrs[21] = 2130969945;

        insetAttrs[22] = 2130969949;
        insetAttrs[23] = 2130969950;
        insetAttrs[24] = 2130969951;
        insetAttrs[25] = 2130969952;
        insetAttrs[26] = 2130969953;
        insetAttrs[27] = 2130969954;

        insetAttrs[28] = 2130969957;
        insetAttrs[29] = 2130969958;

        // tabAttrs has five entries; its first two are below 2130000000 and come before the three
        // larger ones.
        tabAttrs = new int[5];
        tabAttrs[0] = 16842752;
        tabAttrs[1] = 16842970;
        tabAttrs[2] = 2130969580;

        tabAttrs[3] = 2130969583;
        tabAttrs[4] = 2130969915;

        // bottomAttrs has three entries; indices 1 and 2 are adjacent values.
        bottomAttrs = new int[3];
        bottomAttrs[0] = 16842964;
        bottomAttrs[1] = 2130968666;
        bottomAttrs[2] = 2130968667;

        // expandAttrs has three entries; index 0 also appears in ratingAttrs[1] and viewAttrs[2],
        // and index 1 in spinnerAttrs[0].
        expandAttrs = new int[3];
        expandAttrs[0] = 16842960;
        expandAttrs[1] = 16842994;
        expandAttrs[2] = 16842995;
    }
}
