/*
 * Declares integer result codes as compile-time constants inside an interface's companion object.
 * Callers refer to them as ResultCodes.CODE_xxx. Every constant's value equals the number in its
 * name.
 */
package audio

interface ResultCodes {

    /**
     * The companion lets callers read the constants without implementing the interface. Because
     * they are const val, they are inlined at use sites and can serve as when-branch labels.
     */
    companion object {

        const val CODE_401: Int = 401

        const val CODE_400: Int = 400

        const val CODE_300: Int = 300

        const val CODE_209: Int = 209

        const val CODE_208: Int = 208

        const val CODE_207: Int = 207

        const val CODE_206: Int = 206

        const val CODE_205: Int = 205

        const val CODE_204: Int = 204

        const val CODE_203: Int = 203

        const val CODE_202: Int = 202

        const val CODE_201: Int = 201

        const val CODE_200: Int = 200

        const val CODE_108: Int = 108

        const val CODE_107: Int = 107

        const val CODE_106: Int = 106

        const val CODE_105: Int = 105

        const val CODE_104: Int = 104

        const val CODE_103: Int = 103

        const val CODE_102: Int = 102

        const val CODE_101: Int = 101

        const val CODE_100: Int = 100

        /**
         * The declaration order is not numeric: the 1000-range codes come between the 100s and the
         * 700s. Do not depend on the order in which they appear.
         */
        const val CODE_1005: Int = 1005

        const val CODE_1004: Int = 1004

        const val CODE_1003: Int = 1003

        const val CODE_1002: Int = 1002

        const val CODE_1001: Int = 1001

        const val CODE_1000: Int = 1000

        const val CODE_705: Int = 705

        const val CODE_704: Int = 704

        const val CODE_703: Int = 703

        const val CODE_702: Int = 702

        const val CODE_701: Int = 701

        const val CODE_700: Int = 700

        const val CODE_604: Int = 604

        const val CODE_603: Int = 603

        const val CODE_602: Int = 602

        const val CODE_601: Int = 601

        const val CODE_600: Int = 600

        const val CODE_501: Int = 501

        const val CODE_500: Int = 500

        /**
         * CODE_502 is declared after CODE_500 and breaks the descending order of the codes around
         * it.
         */
        const val CODE_502: Int = 502

        /**
         * CODE_0 is the only constant with the value zero.
         */
        const val CODE_0: Int = 0
    }
}
