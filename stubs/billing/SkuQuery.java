// Stand-in for the Play Billing library's SkuDetailsParams (R8-renamed).
package billing;

import java.util.List;

public class SkuQuery {
    public String skuType;
    public List<String> skuList;
}
