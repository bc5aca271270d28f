package com.selvivan.henner.core.fragments.packageconsumption

import app.resources.ResourceIds

class ActCodeHolder {

    /**
     * Matching is exact and case-sensitive, so a lowercase or padded code falls back to
     * actDefault.
     */
    companion object ActCodeMapper {

        // Resource id for a package consumption act code, with a fallback for unknown codes.
        fun fromActCode(actCode : String): Int = when (actCode) {
            "DENRP" -> ResourceIds.actDenrp
            "CURES" -> ResourceIds.actCures
            "OPTIQ" -> ResourceIds.actOptiq
            "PROTH" -> ResourceIds.actProth
            "PREV"  -> ResourceIds.actPrev
            else    -> ResourceIds.actDefault
        }

    }

}
