package cache400

import com.fenvaro.promotion.ads.rule.SplashAdController

/** Full-screen app-open slot 400. */
class Cache400Entry : SplashAdController(400)
