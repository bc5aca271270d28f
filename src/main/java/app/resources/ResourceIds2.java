package app.resources;

/** Generated resource ids. */
public final class ResourceIds2 {
    /**
     * Every field here is a static final int set from a literal, so each is a compile-time
     * constant. The compiler copies the number into every class that reads it. A changed value
     * reaches a caller only after that caller is recompiled too; until then the caller keeps the
     * old number.
     */
    public static final int res_a = 2131886114;
    /**
     * Values are ordered by suffix first and letter second. All unsuffixed names, res_a through
     * RES_Z (2131886114 to 2131886305), lie below every 0-suffixed name (2131886306 up). The 0
     * group lies below the 1 group (from 2131886414), and so on through the 7 group. No two
     * constants share a value, so any of them can appear together as case labels in one switch.
     */
    public static final int res_a0 = 2131886306;
    /**
     * The numbers are not contiguous. res_a0 is 2131886306 but res_b0 is 2131886310. Adding one to
     * an id, or taking the difference of two ids, does not reliably give another constant here.
     */
    public static final int res_a1 = 2131886414;
    public static final int res_a2 = 2131886509;
    public static final int res_a3 = 2131886628;
    public static final int res_a4 = 2131886766;
    public static final int res_a5 = 2131886892;
    public static final int res_a6 = 2131887109;
    /**
     * The 7 suffix exists only for res_a, res_b and res_c. There is no res_d7 or later and no RES_
     * name ending in 7. Every other letter runs from no suffix through 6 only.
     */
    public static final int res_a7 = 2131887375;
    public static final int res_b = 2131886115;
    public static final int res_b0 = 2131886310;
    public static final int res_b1 = 2131886415;
    public static final int res_b2 = 2131886510;
    public static final int res_b3 = 2131886629;
    public static final int res_b4 = 2131886777;
    public static final int res_b5 = 2131886931;
    public static final int res_b6 = 2131887111;
    public static final int res_b7 = 2131887377;
    public static final int res_c = 2131886116;
    public static final int res_c0 = 2131886312;
    public static final int res_c1 = 2131886416;
    public static final int res_c2 = 2131886511;
    public static final int res_c3 = 2131886630;
    public static final int res_c4 = 2131886778;
    public static final int res_c5 = 2131886932;
    public static final int res_c6 = 2131887112;
    /**
     * res_c7 holds the largest value in the class. Its headroom below Integer.MAX_VALUE
     * (2147483647) is 2147483647 - 2131887378 = 15596269. Adding more than that to this id wraps
     * to a negative int.
     */
    public static final int res_c7 = 2131887378;
    public static final int res_d = 2131886117;
    public static final int res_d0 = 2131886314;
    public static final int res_d1 = 2131886417;
    public static final int res_d2 = 2131886512;
    public static final int res_d3 = 2131886631;
    public static final int res_d4 = 2131886779;
    public static final int res_d5 = 2131886936;
    public static final int res_d6 = 2131887113;
    public static final int res_e = 2131886118;
    public static final int res_e0 = 2131886315;
    public static final int res_e1 = 2131886418;
    public static final int res_e2 = 2131886513;
    /**
     * Gaps inside a group vary: res_d3 is 2131886631 but res_e3 is 2131886635. The distance
     * between neighbouring names says nothing fixed about the ids between them.
     */
    public static final int res_e3 = 2131886635;
    public static final int res_e4 = 2131886781;
    public static final int res_e5 = 2131886937;
    public static final int res_e6 = 2131887122;
    /**
     * The unsuffixed run has gaps of its own. res_f is 2131886119 and res_g is 2131886127, so ids
     * lying between two adjacent names are not named in this class.
     */
    public static final int res_f = 2131886119;
    public static final int res_f0 = 2131886319;
    public static final int res_f1 = 2131886422;
    public static final int res_f2 = 2131886514;
    public static final int res_f3 = 2131886636;
    public static final int res_f4 = 2131886807;
    public static final int res_f5 = 2131886939;
    public static final int res_f6 = 2131887123;
    public static final int res_g = 2131886127;
    public static final int res_g0 = 2131886321;
    public static final int res_g1 = 2131886430;
    public static final int res_g2 = 2131886515;
    public static final int res_g3 = 2131886637;
    public static final int res_g4 = 2131886808;
    public static final int res_g5 = 2131886940;
    public static final int res_g6 = 2131887124;
    public static final int res_h = 2131886128;
    public static final int res_h0 = 2131886322;
    public static final int res_h1 = 2131886431;
    public static final int res_h2 = 2131886516;
    public static final int res_h3 = 2131886638;
    public static final int res_h4 = 2131886809;
    public static final int res_h5 = 2131886941;
    public static final int res_h6 = 2131887125;
    public static final int res_i = 2131886129;
    public static final int res_i0 = 2131886327;
    public static final int res_i1 = 2131886432;
    public static final int res_i2 = 2131886517;
    public static final int res_i3 = 2131886640;
    public static final int res_i4 = 2131886810;
    public static final int res_i5 = 2131886942;
    public static final int res_i6 = 2131887126;
    public static final int res_j = 2131886130;
    public static final int res_j0 = 2131886329;
    public static final int res_j1 = 2131886435;
    public static final int res_j2 = 2131886518;
    public static final int res_j3 = 2131886642;
    public static final int res_j4 = 2131886811;
    public static final int res_j5 = 2131886943;
    public static final int res_j6 = 2131887127;
    public static final int res_k = 2131886131;
    public static final int res_k0 = 2131886330;
    public static final int res_k1 = 2131886441;
    public static final int res_k2 = 2131886519;
    public static final int res_k3 = 2131886643;
    public static final int res_k4 = 2131886812;
    public static final int res_k5 = 2131886946;
    public static final int res_k6 = 2131887128;
    public static final int res_l = 2131886132;
    public static final int res_l0 = 2131886331;
    public static final int res_l1 = 2131886444;
    public static final int res_l2 = 2131886520;
    public static final int res_l3 = 2131886651;
    public static final int res_l4 = 2131886813;
    public static final int res_l5 = 2131886948;
    public static final int res_l6 = 2131887129;
    public static final int res_m = 2131886133;
    public static final int res_m0 = 2131886332;
    public static final int res_m1 = 2131886450;
    public static final int res_m2 = 2131886522;
    public static final int res_m3 = 2131886653;
    public static final int res_m4 = 2131886814;
    public static final int res_m5 = 2131886955;
    public static final int res_m6 = 2131887130;
    public static final int res_n = 2131886134;
    public static final int res_n0 = 2131886333;
    public static final int res_n1 = 2131886451;
    public static final int res_n2 = 2131886524;
    public static final int res_n3 = 2131886655;
    public static final int res_n4 = 2131886815;
    public static final int res_n5 = 2131886956;
    public static final int res_n6 = 2131887131;
    public static final int res_o = 2131886139;
    public static final int res_o0 = 2131886334;
    public static final int res_o1 = 2131886452;
    public static final int res_o2 = 2131886527;
    public static final int res_o3 = 2131886656;
    public static final int res_o4 = 2131886816;
    public static final int res_o5 = 2131886957;
    public static final int res_o6 = 2131887145;
    public static final int res_p = 2131886143;
    public static final int res_p0 = 2131886335;
    public static final int res_p1 = 2131886453;
    public static final int res_p2 = 2131886528;
    public static final int res_p3 = 2131886659;
    public static final int res_p4 = 2131886817;
    public static final int res_p5 = 2131886961;
    public static final int res_p6 = 2131887158;
    public static final int res_q = 2131886150;
    public static final int res_q0 = 2131886336;
    public static final int res_q1 = 2131886455;
    public static final int res_q2 = 2131886530;
    public static final int res_q3 = 2131886668;
    public static final int res_q4 = 2131886818;
    public static final int res_q5 = 2131886970;
    public static final int res_q6 = 2131887159;
    public static final int res_r = 2131886153;
    public static final int res_r0 = 2131886339;
    public static final int res_r1 = 2131886456;
    public static final int res_r2 = 2131886531;
    public static final int res_r3 = 2131886669;
    public static final int res_r4 = 2131886819;
    public static final int res_r5 = 2131886980;
    public static final int res_r6 = 2131887160;
    public static final int res_s = 2131886154;
    public static final int res_s0 = 2131886340;
    public static final int res_s1 = 2131886459;
    public static final int res_s2 = 2131886532;
    public static final int res_s3 = 2131886672;
    public static final int res_s4 = 2131886820;
    public static final int res_s5 = 2131886983;
    public static final int res_s6 = 2131887161;
    public static final int res_t = 2131886156;
    public static final int res_t0 = 2131886345;
    public static final int res_t1 = 2131886460;
    public static final int res_t2 = 2131886534;
    public static final int res_t3 = 2131886673;
    public static final int res_t4 = 2131886821;
    public static final int res_t5 = 2131887002;
    public static final int res_t6 = 2131887162;
    public static final int res_u = 2131886157;
    public static final int res_u0 = 2131886346;
    public static final int res_u1 = 2131886461;
    public static final int res_u2 = 2131886570;
    public static final int res_u3 = 2131886674;
    public static final int res_u4 = 2131886822;
    public static final int res_u5 = 2131887005;
    public static final int res_u6 = 2131887163;
    public static final int res_v = 2131886158;
    public static final int res_v0 = 2131886347;
    public static final int res_v1 = 2131886462;
    public static final int res_v2 = 2131886575;
    public static final int res_v3 = 2131886675;
    public static final int res_v4 = 2131886823;
    public static final int res_v5 = 2131887007;
    public static final int res_v6 = 2131887164;
    public static final int res_w = 2131886160;
    public static final int res_w0 = 2131886348;
    public static final int res_w1 = 2131886464;
    public static final int res_w2 = 2131886580;
    public static final int res_w3 = 2131886676;
    public static final int res_w4 = 2131886824;
    public static final int res_w5 = 2131887020;
    public static final int res_w6 = 2131887165;
    public static final int res_x = 2131886162;
    public static final int res_x0 = 2131886350;
    public static final int res_x1 = 2131886465;
    public static final int res_x2 = 2131886581;
    public static final int res_x3 = 2131886678;
    public static final int res_x4 = 2131886825;
    public static final int res_x5 = 2131887036;
    public static final int res_x6 = 2131887167;
    public static final int res_y = 2131886163;
    public static final int res_y0 = 2131886351;
    public static final int res_y1 = 2131886466;
    public static final int res_y2 = 2131886582;
    public static final int res_y3 = 2131886679;
    public static final int res_y4 = 2131886826;
    public static final int res_y5 = 2131887037;
    public static final int res_y6 = 2131887168;
    public static final int res_z = 2131886167;
    public static final int res_z0 = 2131886352;
    public static final int res_z1 = 2131886468;
    public static final int res_z2 = 2131886583;
    public static final int res_z3 = 2131886684;
    public static final int res_z4 = 2131886827;
    public static final int res_z5 = 2131887038;
    public static final int res_z6 = 2131887170;
    /**
     * The uppercase RES_ names continue the lowercase runs rather than starting new ones. RES_A
     * (2131886169) comes right after res_z (2131886167) in value, and RES_Z (2131886305) is one
     * below res_a0. Java names are case-sensitive, so res_a and RES_A are separate constants with
     * different values.
     */
    public static final int RES_A = 2131886169;
    public static final int RES_A0 = 2131886353;
    public static final int RES_A1 = 2131886469;
    public static final int RES_A2 = 2131886584;
    public static final int RES_A3 = 2131886685;
    public static final int RES_A4 = 2131886828;
    public static final int RES_A5 = 2131887040;
    public static final int RES_A6 = 2131887173;
    public static final int RES_B = 2131886170;
    public static final int RES_B0 = 2131886354;
    public static final int RES_B1 = 2131886470;
    public static final int RES_B2 = 2131886585;
    public static final int RES_B3 = 2131886698;
    public static final int RES_B4 = 2131886829;
    public static final int RES_B5 = 2131887041;
    public static final int RES_B6 = 2131887174;
    public static final int RES_C = 2131886171;
    public static final int RES_C0 = 2131886355;
    public static final int RES_C1 = 2131886471;
    public static final int RES_C2 = 2131886586;
    public static final int RES_C3 = 2131886708;
    public static final int RES_C4 = 2131886830;
    public static final int RES_C5 = 2131887042;
    public static final int RES_C6 = 2131887191;
    public static final int RES_D = 2131886174;
    public static final int RES_D0 = 2131886357;
    public static final int RES_D1 = 2131886472;
    public static final int RES_D2 = 2131886605;
    public static final int RES_D3 = 2131886710;
    public static final int RES_D4 = 2131886831;
    public static final int RES_D5 = 2131887043;
    public static final int RES_D6 = 2131887192;
    /**
     * The step from RES_D (2131886174) to RES_E (2131886229) is the widest in the unsuffixed run.
     * Order by value still matches order by name.
     */
    public static final int RES_E = 2131886229;
    public static final int RES_E0 = 2131886358;
    public static final int RES_E1 = 2131886473;
    public static final int RES_E2 = 2131886606;
    public static final int RES_E3 = 2131886727;
    public static final int RES_E4 = 2131886832;
    public static final int RES_E5 = 2131887044;
    public static final int RES_E6 = 2131887194;
    public static final int RES_F = 2131886231;
    public static final int RES_F0 = 2131886359;
    public static final int RES_F1 = 2131886474;
    public static final int RES_F2 = 2131886607;
    public static final int RES_F3 = 2131886732;
    public static final int RES_F4 = 2131886833;
    public static final int RES_F5 = 2131887046;
    public static final int RES_F6 = 2131887199;
    public static final int RES_G = 2131886237;
    public static final int RES_G0 = 2131886360;
    public static final int RES_G1 = 2131886475;
    public static final int RES_G2 = 2131886608;
    public static final int RES_G3 = 2131886733;
    public static final int RES_G4 = 2131886836;
    public static final int RES_G5 = 2131887048;
    public static final int RES_G6 = 2131887201;
    public static final int RES_H = 2131886238;
    public static final int RES_H0 = 2131886361;
    public static final int RES_H1 = 2131886476;
    public static final int RES_H2 = 2131886609;
    public static final int RES_H3 = 2131886734;
    public static final int RES_H4 = 2131886837;
    public static final int RES_H5 = 2131887050;
    public static final int RES_H6 = 2131887202;
    public static final int RES_I = 2131886242;
    public static final int RES_I0 = 2131886362;
    public static final int RES_I1 = 2131886478;
    public static final int RES_I2 = 2131886610;
    public static final int RES_I3 = 2131886735;
    public static final int RES_I4 = 2131886839;
    public static final int RES_I5 = 2131887051;
    public static final int RES_I6 = 2131887224;
    public static final int RES_J = 2131886243;
    public static final int RES_J0 = 2131886363;
    public static final int RES_J1 = 2131886479;
    public static final int RES_J2 = 2131886611;
    public static final int RES_J3 = 2131886736;
    public static final int RES_J4 = 2131886840;
    public static final int RES_J5 = 2131887055;
    public static final int RES_J6 = 2131887225;
    public static final int RES_K = 2131886244;
    public static final int RES_K0 = 2131886364;
    public static final int RES_K1 = 2131886480;
    public static final int RES_K2 = 2131886612;
    public static final int RES_K3 = 2131886737;
    public static final int RES_K4 = 2131886841;
    public static final int RES_K5 = 2131887056;
    public static final int RES_K6 = 2131887226;
    public static final int RES_L = 2131886245;
    public static final int RES_L0 = 2131886367;
    public static final int RES_L1 = 2131886481;
    public static final int RES_L2 = 2131886613;
    public static final int RES_L3 = 2131886744;
    public static final int RES_L4 = 2131886842;
    public static final int RES_L5 = 2131887066;
    public static final int RES_L6 = 2131887229;
    public static final int RES_M = 2131886246;
    public static final int RES_M0 = 2131886371;
    public static final int RES_M1 = 2131886491;
    public static final int RES_M2 = 2131886614;
    public static final int RES_M3 = 2131886745;
    public static final int RES_M4 = 2131886843;
    public static final int RES_M5 = 2131887067;
    public static final int RES_M6 = 2131887230;
    public static final int RES_N = 2131886253;
    public static final int RES_N0 = 2131886380;
    public static final int RES_N1 = 2131886492;
    public static final int RES_N2 = 2131886615;
    public static final int RES_N3 = 2131886747;
    public static final int RES_N4 = 2131886844;
    public static final int RES_N5 = 2131887068;
    public static final int RES_N6 = 2131887235;
    public static final int RES_O = 2131886254;
    public static final int RES_O0 = 2131886386;
    public static final int RES_O1 = 2131886493;
    public static final int RES_O2 = 2131886616;
    public static final int RES_O3 = 2131886748;
    public static final int RES_O4 = 2131886845;
    public static final int RES_O5 = 2131887071;
    public static final int RES_O6 = 2131887236;
    public static final int RES_P = 2131886255;
    public static final int RES_P0 = 2131886388;
    public static final int RES_P1 = 2131886494;
    public static final int RES_P2 = 2131886617;
    public static final int RES_P3 = 2131886749;
    public static final int RES_P4 = 2131886850;
    public static final int RES_P5 = 2131887072;
    public static final int RES_P6 = 2131887239;
    public static final int RES_Q = 2131886257;
    public static final int RES_Q0 = 2131886389;
    public static final int RES_Q1 = 2131886495;
    public static final int RES_Q2 = 2131886618;
    public static final int RES_Q3 = 2131886755;
    public static final int RES_Q4 = 2131886851;
    public static final int RES_Q5 = 2131887079;
    /**
     * RES_Q6 (2131887329) sits well above RES_P6 (2131887239). Even so, all 6-suffixed values stay
     * below the three 7-suffixed ones, which start at 2131887375.
     */
    public static final int RES_Q6 = 2131887329;
    public static final int RES_R = 2131886269;
    public static final int RES_R0 = 2131886391;
    public static final int RES_R1 = 2131886496;
    public static final int RES_R2 = 2131886619;
    public static final int RES_R3 = 2131886757;
    public static final int RES_R4 = 2131886852;
    public static final int RES_R5 = 2131887090;
    public static final int RES_R6 = 2131887335;
    public static final int RES_S = 2131886297;
    public static final int RES_S0 = 2131886397;
    public static final int RES_S1 = 2131886499;
    public static final int RES_S2 = 2131886620;
    public static final int RES_S3 = 2131886758;
    public static final int RES_S4 = 2131886853;
    public static final int RES_S5 = 2131887094;
    public static final int RES_S6 = 2131887340;
    public static final int RES_T = 2131886298;
    public static final int RES_T0 = 2131886398;
    public static final int RES_T1 = 2131886500;
    public static final int RES_T2 = 2131886621;
    public static final int RES_T3 = 2131886759;
    public static final int RES_T4 = 2131886854;
    public static final int RES_T5 = 2131887095;
    public static final int RES_T6 = 2131887344;
    public static final int RES_U = 2131886299;
    public static final int RES_U0 = 2131886399;
    public static final int RES_U1 = 2131886501;
    public static final int RES_U2 = 2131886622;
    public static final int RES_U3 = 2131886760;
    public static final int RES_U4 = 2131886855;
    public static final int RES_U5 = 2131887096;
    public static final int RES_U6 = 2131887348;
    public static final int RES_V = 2131886300;
    public static final int RES_V0 = 2131886400;
    public static final int RES_V1 = 2131886502;
    public static final int RES_V2 = 2131886623;
    public static final int RES_V3 = 2131886761;
    public static final int RES_V4 = 2131886856;
    public static final int RES_V5 = 2131887098;
    public static final int RES_V6 = 2131887364;
    public static final int RES_W = 2131886301;
    public static final int RES_W0 = 2131886408;
    public static final int RES_W1 = 2131886503;
    public static final int RES_W2 = 2131886624;
    public static final int RES_W3 = 2131886762;
    public static final int RES_W4 = 2131886857;
    public static final int RES_W5 = 2131887099;
    public static final int RES_W6 = 2131887365;
    public static final int RES_X = 2131886302;
    public static final int RES_X0 = 2131886409;
    public static final int RES_X1 = 2131886504;
    public static final int RES_X2 = 2131886625;
    public static final int RES_X3 = 2131886763;
    public static final int RES_X4 = 2131886858;
    public static final int RES_X5 = 2131887100;
    public static final int RES_X6 = 2131887370;
    public static final int RES_Y = 2131886303;
    public static final int RES_Y0 = 2131886410;
    public static final int RES_Y1 = 2131886505;
    public static final int RES_Y2 = 2131886626;
    public static final int RES_Y3 = 2131886764;
    public static final int RES_Y4 = 2131886867;
    public static final int RES_Y5 = 2131887105;
    public static final int RES_Y6 = 2131887371;
    public static final int RES_Z = 2131886305;
    public static final int RES_Z0 = 2131886412;
    public static final int RES_Z1 = 2131886508;
    public static final int RES_Z2 = 2131886627;
    public static final int RES_Z3 = 2131886765;
    public static final int RES_Z4 = 2131886868;
    public static final int RES_Z5 = 2131887108;
    /**
     * RES_Z6 (2131887373) is the largest 6-suffixed value and the largest uppercase value. It is
     * not the largest in the class, because res_a7, res_b7 and res_c7 lie above it.
     */
    public static final int RES_Z6 = 2131887373;
}
