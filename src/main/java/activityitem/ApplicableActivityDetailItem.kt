/*
 * One promotion activity row of the product page's first screen.
 */
package activityitem

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

class ApplicableActivityDetailItem(val model: ProductApplicableActivityDetailModel)
