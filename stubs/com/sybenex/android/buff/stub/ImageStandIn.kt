/*
 * Part of the API stand-in (ApiStandIn.kt): pictures: each image path (img/...) answered with a small PNG of one solid colour made from the path.
 */
package com.sybenex.android.buff.stub

import com.sun.net.httpserver.HttpExchange
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** Answers one of these requests itself and says so, or leaves it to the other routes. */
internal fun ApiStandIn.imageRoutes(exchange: HttpExchange, path: String): Boolean {
    if (!path.startsWith("/img/") && !Regex("\\.(png|jpe?g|gif|webp)$").containsMatchIn(path)) return false
    // One hue per path, so that different pictures tell apart and the same one keeps its colour.
    val color = Color.getHSBColor((path.hashCode() and 0xffff) / 65536f, 0.55f, 0.85f)
    val image = BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB)
    image.setRGB(0, 0, image.width, image.height, IntArray(image.width * image.height) { color.rgb }, 0, image.width)
    val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    exchange.responseHeaders.add("Content-Type", "image/png")
    exchange.sendResponseHeaders(200, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
    return true
}
