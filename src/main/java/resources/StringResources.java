/*
 * Holds the string ids for the language choices: for each of the five languages, English, French,
 * German, Portuguese and Spanish, one id for its name and one for its description.
 */
package resources;

/**
 * String ids the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class StringResources {

    /**
     * Each language has two adjacent members, its name and then its Description, so adding a
     * language needs both.
     */
    public static final int languageEnglish = R.string.languageEnglish;
    public static final int languageEnglishDescription = R.string.languageEnglishDescription;
    public static final int languageFrench = R.string.languageFrench;
    public static final int languageFrenchDescription = R.string.languageFrenchDescription;
    public static final int languageGerman = R.string.languageGerman;
    public static final int languageGermanDescription = R.string.languageGermanDescription;
    public static final int languagePortuguese = R.string.languagePortuguese;
    public static final int languagePortugueseDescription = R.string.languagePortugueseDescription;
    public static final int languageSpanish = R.string.languageSpanish;
    public static final int languageSpanishDescription = R.string.languageSpanishDescription;
}
