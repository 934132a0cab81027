package ralvozo.core.bean;

import java.util.ArrayList;

/**
 * A record that is kept in its table on the device and uploaded as JSON.
 */
public interface ITable {

	/** Column values in table order, after the autoincrement id. */
	public ArrayList<String> getFieldArray();

	/** The JSON that is uploaded. */
	public String EncodeData();

	/** Fills the record from a saved row, given as JSON keyed by column name. */
	public boolean DecodeData(String jsonData);
}
