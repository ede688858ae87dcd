package norrilor.alma.DataSet;

/**
 * One row of the mensaje table: the day since birth and its masculine and feminine texts.
 */
public class HistorDataSet {
    private String HistorCodigo;
    private String HistorDiasTo;
    private String HistorMascul;
    private String HistorFemeni;

    public void setHistorCodigo(String historCodigo) {
        HistorCodigo = historCodigo;
    }

    public String getHistorDiasTo() {
        return HistorDiasTo;
    }

    public void setHistorDiasTo(String historDiasTo) {
        HistorDiasTo = historDiasTo;
    }

    public String getHistorMascul() {
        return HistorMascul;
    }

    public void setHistorMascul(String historMascul) {
        HistorMascul = historMascul;
    }

    public void setHistorFemeni(String historFemeni) {
        HistorFemeni = historFemeni;
    }
}
