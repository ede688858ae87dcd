/*
 * Process-wide singleton of four strings that screens use to pass the tutor and the selected child
 * to each other. Each field is null until something sets it. Nothing here is persisted, so the
 * values last only as long as the process.
 */
package norrilor.alma.DataSet;

/**
 * What the screens share: the tutor's name and the selected child's name, birth date and creation
 * date (yyyy-MM-dd).
 */
public class SelectDataSet {
    private static SelectDataSet instance;

    private String SelectUsuari;
    private String SelectHijooa;
    private String SelectFecNac;
    private String SelectFecCre;

    /**
     * Synchronized lazy creation hands every caller the same instance; the getters and setters
     * themselves are not synchronized.
     */
    public static synchronized SelectDataSet getInstance() {
        if (instance == null) {
            instance = new SelectDataSet();
        }
        return instance;
    }

    public String getSelectUsuari() {
        return SelectUsuari;
    }

    public void setSelectUsuari(String selectUsuari) {
        SelectUsuari = selectUsuari;
    }

    public String getSelectHijooa() {
        return SelectHijooa;
    }

    public void setSelectHijooa(String selectHijooa) {
        SelectHijooa = selectHijooa;
    }

    public String getSelectFecNac() {
        return SelectFecNac;
    }

    public void setSelectFecNac(String selectFecNac) {
        SelectFecNac = selectFecNac;
    }

    public String getSelectFecCre() {
        return SelectFecCre;
    }

    public void setSelectFecCre(String selectFecCre) {
        SelectFecCre = selectFecCre;
    }
}
