package prinoTra;

/**
 * Kinds of script a file of one type can hold.
 * 
 */
public enum FileSubType {
    DEFAULT,
    VOICEQ,
    PROTOOLS;
}
