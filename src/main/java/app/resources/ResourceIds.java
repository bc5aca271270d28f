/*
 * Holds int resource ids as public static final fields of one final class that has no methods or
 * instance state, so callers read every value through the class name. The first block assigns
 * literal ints, grouped by letter into series that end in nothing, "0" or "1". The second block
 * copies values from fields of the generated R class (mostly drawables, plus one string and one
 * style), so those names always equal their R fields. Nothing here depends on call order beyond
 * the class initializing before a field is first read.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed. Its fields are the only members, and none of them
 * changes after class initialization.
 */
public final class ResourceIds {

  /**
   * A static final int set from a literal is a constant variable in Java, so other classes copy
   * its value into their own compiled code. If a literal here changes, every class that uses it
   * must be recompiled, or it keeps the old number.
   */
  public static final int resIdA = 2131230872;
  /**
   * Each uppercase letter pairs an unsuffixed field with a "0" field. Within each suffix group the
   * values rise with the letter, e.g. resIdA 2131230872, resIdB 2131230873, resIdA0 2131231068,
   * resIdB0 2131231069.
   */
  public static final int resIdA0 = 2131231068;

  public static final int resIdB = 2131230873;
  public static final int resIdB0 = 2131231069;

  public static final int resIdC = 2131230874;
  public static final int resIdC0 = 2131231079;

  public static final int resIdD = 2131230875;
  public static final int resIdD0 = 2131231085;

  public static final int resIdE = 2131230876;
  public static final int resIdE0 = 2131231089;

  /**
   * The values are not contiguous: resIdE is 2131230876 but resIdF is 2131230878. Code must name a
   * field rather than derive the next id by adding 1.
   */
  public static final int resIdF = 2131230878;
  public static final int resIdF0 = 2131231095;

  public static final int resIdG = 2131230887;
  public static final int resIdG0 = 2131231096;

  public static final int resIdH = 2131230937;
  public static final int resIdH0 = 2131231102;

  public static final int resIdI = 2131230949;
  public static final int resIdI0 = 2131231111;

  public static final int resIdJ = 2131230956;
  public static final int resIdJ0 = 2131231113;

  public static final int resIdK = 2131230957;
  public static final int resIdK0 = 2131231114;

  public static final int resIdL = 2131230958;
  public static final int resIdL0 = 2131231115;

  public static final int resIdM = 2131230959;
  public static final int resIdM0 = 2131231118;

  public static final int resIdN = 2131230965;
  public static final int resIdN0 = 2131231120;

  public static final int resIdO = 2131230969;
  public static final int resIdO0 = 2131231123;

  public static final int resIdP = 2131230974;
  public static final int resIdP0 = 2131231126;

  public static final int resIdQ = 2131230975;
  public static final int resIdQ0 = 2131231131;

  public static final int resIdR = 2131230976;
  public static final int resIdR0 = 2131231132;

  public static final int resIdS = 2131230977;
  public static final int resIdS0 = 2131231133;

  public static final int resIdT = 2131230978;
  public static final int resIdT0 = 2131231141;

  public static final int resIdU = 2131230982;
  public static final int resIdU0 = 2131231149;

  public static final int resIdV = 2131230984;
  public static final int resIdV0 = 2131231154;

  public static final int resIdW = 2131230985;
  public static final int resIdW0 = 2131231157;

  public static final int resIdX = 2131230990;
  public static final int resIdX0 = 2131231160;

  public static final int resIdY = 2131231000;
  public static final int resIdY0 = 2131231169;

  /**
   * The uppercase series end just below the next lowercase series. resIdZ 2131231001 comes before
   * resIdSmallA0 2131231005, and resIdZ0 2131231173 comes before resIdSmallA1 2131231174.
   */
  public static final int resIdZ = 2131231001;
  public static final int resIdZ0 = 2131231173;



  /**
   * The literals fall into five ranges that do not overlap: Small 2131230809–2131230871, uppercase
   * 2131230872–2131231001, Small0 2131231005–2131231067, uppercase 0 2131231068–2131231173, Small1
   * 2131231174–2131231280. Because each range rises strictly, no two literal fields share a value,
   * so a switch using several of them as case labels compiles. A duplicate value would be rejected
   * as a repeated label.
   */
  public static final int resIdSmallA = 2131230809;
  public static final int resIdSmallA0 = 2131231005;
  public static final int resIdSmallA1 = 2131231174;

  public static final int resIdSmallB = 2131230813;
  public static final int resIdSmallB0 = 2131231007;
  public static final int resIdSmallB1 = 2131231175;

  public static final int resIdSmallC = 2131230816;
  public static final int resIdSmallC0 = 2131231011;
  public static final int resIdSmallC1 = 2131231222;

  public static final int resIdSmallD = 2131230817;
  public static final int resIdSmallD0 = 2131231014;
  public static final int resIdSmallD1 = 2131231226;

  public static final int resIdSmallE = 2131230824;
  public static final int resIdSmallE0 = 2131231016;
  public static final int resIdSmallE1 = 2131231227;

  public static final int resIdSmallF = 2131230829;
  public static final int resIdSmallF0 = 2131231019;
  public static final int resIdSmallF1 = 2131231228;

  public static final int resIdSmallG = 2131230830;
  public static final int resIdSmallG0 = 2131231024;
  public static final int resIdSmallG1 = 2131231229;

  public static final int resIdSmallH = 2131230831;
  public static final int resIdSmallH0 = 2131231025;
  public static final int resIdSmallH1 = 2131231230;

  public static final int resIdSmallI = 2131230837;
  public static final int resIdSmallI0 = 2131231037;
  public static final int resIdSmallI1 = 2131231231;

  public static final int resIdSmallJ = 2131230839;
  public static final int resIdSmallJ0 = 2131231038;
  public static final int resIdSmallJ1 = 2131231232;

  public static final int resIdSmallK = 2131230840;
  public static final int resIdSmallK0 = 2131231040;
  public static final int resIdSmallK1 = 2131231233;

  public static final int resIdSmallL = 2131230851;
  public static final int resIdSmallL0 = 2131231041;
  public static final int resIdSmallL1 = 2131231234;

  public static final int resIdSmallM = 2131230852;
  public static final int resIdSmallM0 = 2131231042;
  public static final int resIdSmallM1 = 2131231255;

  public static final int resIdSmallN = 2131230853;
  public static final int resIdSmallN0 = 2131231043;
  public static final int resIdSmallN1 = 2131231256;

  public static final int resIdSmallO = 2131230854;
  public static final int resIdSmallO0 = 2131231044;
  public static final int resIdSmallO1 = 2131231265;

  public static final int resIdSmallP = 2131230855;
  public static final int resIdSmallP0 = 2131231045;
  public static final int resIdSmallP1 = 2131231276;

  public static final int resIdSmallQ = 2131230857;
  public static final int resIdSmallQ0 = 2131231047;
  public static final int resIdSmallQ1 = 2131231277;

  public static final int resIdSmallR = 2131230858;
  public static final int resIdSmallR0 = 2131231049;
  public static final int resIdSmallR1 = 2131231278;

  public static final int resIdSmallS = 2131230860;
  public static final int resIdSmallS0 = 2131231050;
  public static final int resIdSmallS1 = 2131231279;

  public static final int resIdSmallT = 2131230861;
  public static final int resIdSmallT0 = 2131231054;
  public static final int resIdSmallT1 = 2131231280;

  /**
   * From U through Z the lowercase series have only the unsuffixed and "0" fields. A name such as
   * resIdSmallU1 does not exist here, so code that refers to it will not compile.
   */
  public static final int resIdSmallU = 2131230863;
  public static final int resIdSmallU0 = 2131231056;


  public static final int resIdSmallV = 2131230864;
  public static final int resIdSmallV0 = 2131231062;

  public static final int resIdSmallW = 2131230865;
  public static final int resIdSmallW0 = 2131231063;


  public static final int resIdSmallX = 2131230867;
  public static final int resIdSmallX0 = 2131231064;

  public static final int resIdSmallY = 2131230868;
  public static final int resIdSmallY0 = 2131231065;

  /**
   * resIdSmallZ, 2131230871, is exactly one below resIdA, 2131230872. The lowercase unsuffixed
   * range and the uppercase unsuffixed range therefore meet with no free integer between them.
   */
  public static final int resIdSmallZ = 2131230871;
  public static final int resIdSmallZ0 = 2131231067;

    /**
     * Ids the code reads by name; each stands for the R field of the same meaning.
     */
    public static final int actCures = R.drawable.act_cures;
    /**
     * Each alias takes its value from the named R field. If that R field is itself a constant
     * variable, the alias is inlined into callers just as the literals are; otherwise it is read
     * once when this class initializes. The aliases are kept in alphabetical order when compared
     * in lower case, e.g. categorySpecialist, CLEAR_ICON, currencyEndDrawable, so a new alias
     * should go at its sorted position.
     */
    public static final int actDefault = R.drawable.act_default;
    public static final int actDenrp = R.drawable.act_denrp;
    public static final int actOptiq = R.drawable.act_optiq;
    public static final int actPrev = R.drawable.act_prev;
    public static final int actProth = R.drawable.act_proth;
    public static final int allergyDefaultIcon = R.drawable.allergy_default_icon;
    public static final int attachmentIcon = R.drawable.attachment_icon;
    /**
     * Unlike its drawable neighbours, attestment copies an R.string id. Only calls that expect a
     * string resource id give it a meaning.
     */
    public static final int attestment = R.string.attestment_title;
    public static final int cancelledBackground = R.drawable.cancelled_background;
    public static final int categoryAnalysisRadiology = R.drawable.category_analysis_radiology;
    public static final int categoryConsultation = R.drawable.category_consultation;
    public static final int categoryDefault = R.drawable.category_default;
    public static final int categoryDental = R.drawable.category_dental;
    public static final int categoryHospital = R.drawable.category_hospital;
    public static final int categoryMedicalAuxiliary = R.drawable.category_medical_auxiliary;
    public static final int categoryOptical = R.drawable.category_optical;
    public static final int categoryPharmacy = R.drawable.category_pharmacy;
    public static final int categorySpecialist = R.drawable.category_specialist;
    public static final int CLEAR_ICON = R.drawable.clear_icon;
    public static final int currencyEndDrawable = R.drawable.currency_end_drawable;
    public static final int CURSOR_DRAWABLE = R.drawable.cursor_drawable;
    public static final int documentIcon = R.drawable.document_icon;
    public static final int errorBackground = R.drawable.error_background;
    public static final int errorIcon = R.drawable.error_icon;
    public static final int exceedingInfoBackground = R.drawable.exceeding_info_background;
    /**
     * fieldDisabled copies an R.style id, not a drawable. It is the only style alias in this class
     * and suits calls that take a style resource.
     */
    public static final int fieldDisabled = R.style.Henner_Field_Disabled;
    public static final int ic_health_cgu = R.drawable.ic_health_cgu;
    public static final int ic_manage_alerts = R.drawable.ic_manage_alerts;
    public static final int ic_page_indicator = R.drawable.ic_page_indicator;
    public static final int ic_tab_account = R.drawable.ic_tab_account;
    public static final int ic_tab_health = R.drawable.ic_tab_health;
    public static final int ic_tab_home = R.drawable.ic_tab_home;
    public static final int ic_tab_network_care = R.drawable.ic_tab_network_care;
    public static final int ic_tab_refunds = R.drawable.ic_tab_refunds;
    /**
     * The icons from icConsultation to icSpecialistSelected come in nine pairs, each with a plain
     * field and a matching Selected field. A new category needs both fields of its pair to match
     * the others.
     */
    public static final int icConsultation = R.drawable.ic_consultation;
    public static final int icConsultationSelected = R.drawable.ic_consultation_selected;
    public static final int icDental = R.drawable.ic_dental;
    public static final int icDentalSelected = R.drawable.ic_dental_selected;
    public static final int icHospital = R.drawable.ic_hospital;
    public static final int icHospitalSelected = R.drawable.ic_hospital_selected;
    public static final int icLabRadiology = R.drawable.ic_lab_radiology;
    public static final int icLabRadiologySelected = R.drawable.ic_lab_radiology_selected;
    public static final int icMedicalAuxiliary = R.drawable.ic_medical_auxiliary;
    public static final int icMedicalAuxiliarySelected = R.drawable.ic_medical_auxiliary_selected;
    public static final int icMenuCard = R.drawable.ic_menu_card;
    public static final int icMenuHealthBook = R.drawable.ic_menu_health_book;
    public static final int icMenuLegal = R.drawable.ic_menu_legal;
    public static final int icMenuPelviFen = R.drawable.ic_menu_pelvi_fen;
    public static final int icMenuShowcase = R.drawable.ic_menu_showcase;
    public static final int icon_estimation = R.drawable.icon_estimation;
    public static final int icon_hospital_help = R.drawable.icon_hospital_help;
    public static final int icon_manage_contract = R.drawable.icon_manage_contract;
    public static final int icon_new_message = R.drawable.icon_new_message;
    public static final int icon_obradex = R.drawable.icon_obradex;
    public static final int icon_other_demands = R.drawable.icon_other_demands;
    public static final int icOptics = R.drawable.ic_optics;
    public static final int icOpticsSelected = R.drawable.ic_optics_selected;
    public static final int icOther = R.drawable.ic_other;
    public static final int icOtherSelected = R.drawable.ic_other_selected;
    public static final int icPharmacy = R.drawable.ic_pharmacy;
    public static final int icPharmacySelected = R.drawable.ic_pharmacy_selected;
    public static final int icSpecialist = R.drawable.ic_specialist;
    public static final int icSpecialistSelected = R.drawable.ic_specialist_selected;
    public static final int loginFieldEndIcon = R.drawable.login_field_end_icon;
    public static final int loginFieldStartIcon = R.drawable.login_field_start_icon;
    public static final int markerCurrentPosition = R.drawable.marker_current_position;
    public static final int menuDivider = R.drawable.menu_divider;
    public static final int pageIndicator = R.drawable.page_indicator;
    /**
     * The digit in each logo name is part of the R field name only. Nothing here makes the ids
     * follow that digit order or places them next to each other.
     */
    public static final int pelviFenLogo1 = R.drawable.pelvi_fen_logo1;
    public static final int pelviFenLogo2 = R.drawable.pelvi_fen_logo2;
    public static final int pelviFenLogo4 = R.drawable.pelvi_fen_logo4;
    public static final int pelviFenLogo5 = R.drawable.pelvi_fen_logo5;
    /**
     * ruleChecked and ruleUnchecked form a pair, as do sheetCollapsedArrow and sheetExpandedArrow,
     * with one field for each of two states.
     */
    public static final int ruleChecked = R.drawable.rule_checked;
    public static final int ruleUnchecked = R.drawable.rule_unchecked;
    public static final int settingsFirstIcon = R.drawable.settings_first_icon;
    public static final int settingsSecondIcon = R.drawable.settings_second_icon;
    public static final int settingsThirdIcon = R.drawable.settings_third_icon;
    public static final int sheetCollapsedArrow = R.drawable.sheet_collapsed_arrow;
    public static final int sheetExpandedArrow = R.drawable.sheet_expanded_arrow;
    public static final int simpleRefundBackground = R.drawable.simple_refund_background;
    public static final int simpleRefundIcon = R.drawable.simple_refund_icon;
    public static final int spinnerArrow = R.drawable.spinner_arrow;
    public static final int spinnerBackground = R.drawable.spinner_background;
    public static final int tutorial_indicator = R.drawable.tutorial_indicator;
    /**
     * As with the logos, the step numbers appear only in the names. The values come from R, so a
     * caller that steps through them by index needs its own list of these fields.
     */
    public static final int tutorial_step_1 = R.drawable.tutorial_step_1;
    public static final int tutorial_step_2 = R.drawable.tutorial_step_2;
    public static final int tutorial_step_3 = R.drawable.tutorial_step_3;
    public static final int tutorial_step_4 = R.drawable.tutorial_step_4;
    /**
     * Java names are case-sensitive, so callers must spell VISIBILITY_ICON, CLEAR_ICON and
     * CURSOR_DRAWABLE in upper case even though the aliases around them use camelCase or
     * underscores.
     */
    public static final int VISIBILITY_ICON = R.drawable.visibility_icon;
    public static final int warningIcon = R.drawable.warning_icon;

}
