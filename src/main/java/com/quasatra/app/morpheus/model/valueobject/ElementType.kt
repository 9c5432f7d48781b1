/*
 * Maps each element type name to the serializer for its element model, so a type string read from
 * data picks how that element's model is decoded; fromString turns such a string into an entry.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.KSerializer

enum class ElementType(val serializer: KSerializer<out ElementModel>) {
    /**
     * Self decodes with the component model's serializer rather than one of its own.
     */
    Self(ComponentElementModel.serializer()),
    QRCode(QRCodeElementModel.serializer()),
    Row(RowElementModel.serializer()),
    Box(BoxElementModel.serializer()),
    Column(ColumnElementModel.serializer()),
    MeshArea(MeshAreaElementModel.serializer()),
    Flow(FlowElementModel.serializer()),
    Group(GroupElementModel.serializer()),
    Text(TextElementModel.serializer()),
    Image(ImageElementModel.serializer()),
    Icon(IconElementModel.serializer()),
    Link(LinkElementModel.serializer()),
    Input(InputElementModel.serializer()),
    Button(ButtonElementModel.serializer()),
    Video(VideoElementModel.serializer()),
    Grid(GridElementModel.serializer()),
    Form(FormElementModel.serializer()),
    Dropdown(DropdownElementModel.serializer()),
    Carousel(CarouselElementModel.serializer()),
    ScrollBox(ScrollBoxElementModel.serializer()),
    WebView(WebViewElementModel.serializer()),
    Accordion(AccordionElementModel.serializer()),
    UnSupported(UnSupportedElementModel.serializer());

    companion object {
        /**
         * Null input returns null; any other name is matched against entry names, so "row" gives
         * Row, and an unknown name such as "Slider" falls back to UnSupported instead of failing.
         */
        fun fromString(value: String?):ElementType?{
            if (value==null){
                return null
            }
            return entries.firstOrNull { it.name.equals(value, ignoreCase = true) } // 忽略大小写匹配
                ?: UnSupported
        }
    }
}
