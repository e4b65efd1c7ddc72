// Stands in for the Alipay plugin's result checker: checkSign answers 1 (sign check failed) when the
// plugin's result carries a sign other than the verify key the server gave, else 2 (passed).
package unnamed;

public final class AlipayResultParser {
	private final String result;

	public AlipayResultParser(String result) {
		this.result = result;
	}

	public int checkSign(String verifyKey) {
		int sign = result.indexOf("sign=\"");
		if (sign < 0)
			return 2;
		return result.startsWith(verifyKey + "\"", sign + 6) ? 2 : 1;
	}
}
