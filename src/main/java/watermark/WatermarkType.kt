package watermark

/** NONE adds no watermark, TIME stamps the capture time, IMAGE draws the item's picture. */
enum class WatermarkType { NONE, TIME, IMAGE }
