/*
 * Collects one record of device, app, network and request details, such as the device maker and
 * model, the screen size, the app version, the address and the call's url, server and api,
 * together with five sign strings. Callers fill a Builder through chained setters, and build()
 * passes that Builder to the private constructor, whose init block copies every value onto the new
 * bean. The bean's properties stay public vars, so code holding a built bean can still change any
 * of them afterwards.
 */
package com.obtenia.ydlcommon.data.http.params

/**
 * The constructor is private, so Builder.build() is the only way to create an instance from
 * outside this class.
 */
class ActionDataBean private constructor(builder: Builder) {

    /**
     * All properties are public and mutable. The nullable ones can hold null only when someone
     * assigns it after construction, because every Builder setter takes a non-null value.
     */
    var partId: String? = ""
    var type: Int? = 0
    /**
     * This custom getter and setter only read and write the backing field, so position behaves
     * exactly like the other properties.
     */
    var position: String? = ""
        get() = field
        set(value) {
            field = value
        }
    var uid: String? = ""
    var channel: String? = ""
    var deviceId: String? = ""
    /**
     * time and the three Int properties below are non-null and default to 0. Without a matching
     * setter call they reach the bean as 0, not as an absent value.
     */
    var time: Long = 0L
    var ip: String? = ""  //ip地址
    var appVersion: String? = ""
    var appId: String? = ""  //appId
    var url: String? = ""
    var server: String? = ""
    var api: String? = ""//api
    var manufacturer: String? = "" // 设备厂商
    var model: String? = ""// 设备型号
    var os: String? = ""
    var osVersion: String? = ""
    var screenHeight: Int = 0
    var screenWidth: Int = 0
    var wifi: Int = 0
    var sign1: String? = ""
    var sign2: String? = ""
    var sign3: String? = ""
    var sign4: String? = ""
    var sign5: String? = ""

    /**
     * This block runs after the property initializers above it, because Kotlin runs them in source
     * order. It therefore overwrites each "" or 0 default with the Builder's value. If it were
     * moved above the declarations, those initializers would reset the copied values.
     */
    init {
        this.partId = builder.partId
        this.type = builder.type
        this.position = builder.position
        this.uid = builder.uid
        this.channel = builder.channel
        this.deviceId = builder.deviceId
        this.time = builder.time
        this.ip = builder.ip
        this.appVersion = builder.appVersion
        this.appId = builder.appId
        this.url = builder.url
        this.server = builder.server
        this.api = builder.api
        this.manufacturer = builder.manufacturer
        this.model = builder.model
        this.os = builder.os
        this.osVersion = builder.osVersion
        this.screenHeight = builder.screenHeight
        this.screenWidth = builder.screenWidth
        this.wifi = builder.wifi
        this.sign1 = builder.sign1
        this.sign2 = builder.sign2
        this.sign3 = builder.sign3
        this.sign4 = builder.sign4
        this.sign5 = builder.sign5
    }

    /**
     * The fields are internal, so only code in this module can read them directly. Each setter
     * returns the same Builder, which lets calls chain.
     */
    class Builder {
        internal var partId: String? = ""
        internal var type: Int? = 0
        internal var position: String? = ""
        internal var uid: String? = ""
        internal var channel: String? = ""
        internal var deviceId: String? = ""
        internal var time: Long = 0L
        internal var ip: String? = ""
        internal var appVersion: String? = ""
        internal var appId: String? = ""
        internal var url: String? = ""
        internal var server: String? = ""
        internal var api: String? = ""
        internal var manufacturer: String? = ""
        internal var model: String? = ""
        internal var os: String? = ""
        internal var osVersion: String? = ""
        internal var screenHeight: Int = 0
        internal var screenWidth: Int = 0
        internal var wifi: Int = 0
        internal var sign1: String? = ""
        internal var sign2: String? = ""
        internal var sign3: String? = ""
        internal var sign4: String? = ""
        internal var sign5: String? = ""


        /**
         * Calling a setter with no argument stores the default, so partId() clears any value set
         * earlier instead of leaving it as it was.
         */
        fun partId(partId: String = ""): Builder {
            this.partId = partId
            return this
        }


        fun type(type: Int = 0): Builder {
            this.type = type
            return this
        }

        fun position(position: String = ""): Builder {
            this.position = position
            return this
        }

        fun uid(uid: String = ""): Builder {
            this.uid = uid
            return this
        }

        fun channel(channel: String = ""): Builder {
            this.channel = channel
            return this
        }

        fun deviceId(deviceId: String = ""): Builder {
            this.deviceId = deviceId
            return this
        }

        /**
         * The default is the Int literal 0, which Kotlin widens to the Long parameter, so time()
         * stores 0L.
         */
        fun time(time: Long = 0): Builder {
            this.time = time
            return this
        }

        fun ip(ip: String = ""): Builder {
            this.ip = ip
            return this
        }

        fun appVersion(appVersion: String = ""): Builder {
            this.appVersion = appVersion
            return this
        }

        fun appId(appId: String = ""): Builder {
            this.appId = appId
            return this
        }

        fun url(url: String = ""): Builder {
            this.url = url
            return this
        }

        fun server(server: String = ""): Builder {
            this.server = server
            return this
        }

        fun api(api: String = ""): Builder {
            this.api = api
            return this
        }

        fun manufacturer(manufacturer: String = ""): Builder {
            this.manufacturer = manufacturer
            return this
        }

        fun model(model: String = ""): Builder {
            this.model = model
            return this
        }

        fun os(os: String = ""): Builder {
            this.os = os
            return this
        }

        fun osVersion(osVersion: String = ""): Builder {
            this.osVersion = osVersion
            return this
        }

        fun screenHeight(screenHeight: Int = 0): Builder {
            this.screenHeight = screenHeight
            return this
        }

        fun screenWidth(screenWidth: Int = 0): Builder {
            this.screenWidth = screenWidth
            return this
        }

        fun wifi(wifi: Int = 0): Builder {
            this.wifi = wifi
            return this
        }

        /**
         * The five sign setters behave like the rest: each stores its string as given, and "" is
         * used when the argument is left out.
         */
        fun sign1(sign1: String = ""): Builder {
            this.sign1 = sign1
            return this
        }

        fun sign2(sign2: String = ""): Builder {
            this.sign2 = sign2
            return this
        }

        fun sign3(sign3: String = ""): Builder {
            this.sign3 = sign3
            return this
        }

        fun sign4(sign4: String = ""): Builder {
            this.sign4 = sign4
            return this
        }

        fun sign5(sign5: String = ""): Builder {
            this.sign5 = sign5
            return this
        }


        /**
         * Each call creates a separate bean from the Builder's current values. Because the init
         * block copies those values onto the bean, setting a field on the Builder after build()
         * changes only beans built later, not this one.
         */
        fun build(): ActionDataBean {
            return ActionDataBean(this)
        }

    }
}
