package app.databinding

/*
 * The add-on screens read the views of fragment_device_based_add_on by their role: the title, the
 * three buttons top to bottom (activate, promo code, decline) and the terms line below them.
 */
val DeviceBasedAddOnBinding.titleView get() = addOnTitleTextview
val DeviceBasedAddOnBinding.firstButton get() = buyAddOnBtn
val DeviceBasedAddOnBinding.secondButton get() = confirmation1Btn
val DeviceBasedAddOnBinding.thirdButton get() = purchaseConfirmationBtn
val DeviceBasedAddOnBinding.subtitleView get() = spinnerText
