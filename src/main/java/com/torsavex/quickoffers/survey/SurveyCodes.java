/*
 * Holds the string codes used for survey answers and photo slots, grouped by topic into
 * non-instantiable holder classes, plus lookups that turn a code into a caption, a photo-slot
 * image or a selected or unselected icon. The arrays name the codes that need damage photos and
 * the photo slots of the minimum set, split into exterior and interior halves. Every lookup
 * switches on the code string, so codes must match exactly in case and must not be null, since
 * switching on a null String throws NullPointerException. Each lookup has its own default for
 * unmatched codes.
 */
package com.torsavex.quickoffers.survey;

import android.content.Context;

import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.QuickOffersApplication;
import com.torsavex.quickoffers.R;

public final class SurveyCodes {
    private SurveyCodes(){}

    /**
     * Answer values shared across questions, separate from the topic-specific codes below.
     */
    public static final String YES = "YES";
    public static final String NO = "NO";
    public static final String OTHER = "OTHER";
    public static final String NEEDS_REPLACEMENT = "NEEDREPL";
    public static final String GOOD = "GOOD";
    public static final String NEW = "NEW";

    /**
     * Seven codes: all four Exterior codes and three of the four Interior codes. Interior.ODORS is
     * not included.
     */
    public static final String[] DAMAGE_IMAGE_REQUIRED_CODES = {
            Exterior.PAINT,
            Exterior.BODY,
            Exterior.GLASS,
            Exterior.LIGHTS,
            Interior.SEATS,
            Interior.CARPET,
            Interior.INTERIOR_DAMAGE
    };

    /**
     * All twelve MinimumPictures codes. EXTERIOR_PHOTO_CODES and INTERIOR_PHOTO_CODES split these
     * same twelve into six and six, so adding a slot here means adding it to one half as well.
     */
    public static final String[] MINIMUM_PICTURES_REQUIRED_CODES = {
            MinimumPictures.FRONT,
            MinimumPictures.LEFT_FRONT,
            MinimumPictures.FRONT_TIRE,
            MinimumPictures.FRONT_SEAT,
            MinimumPictures.DASH,
            MinimumPictures.ODOMETER,
            MinimumPictures.CENTER_CONSOLE,
            MinimumPictures.REAR_SEAT,
            MinimumPictures.RIGHT_REAR,
            MinimumPictures.REAR,
            MinimumPictures.REAR_TIRE,
            MinimumPictures.TRUNK_OPEN
    };

    public static final String[] EXTERIOR_PHOTO_CODES = {
        MinimumPictures.FRONT,
        MinimumPictures.LEFT_FRONT,
        MinimumPictures.FRONT_TIRE,
        MinimumPictures.RIGHT_REAR,
        MinimumPictures.REAR,
        MinimumPictures.REAR_TIRE
    };

    /**
     * TRUNK_OPEN is counted with the interior half here, not with the exterior.
     */
    public static final String[] INTERIOR_PHOTO_CODES = {
            MinimumPictures.FRONT_SEAT,
            MinimumPictures.DASH,
            MinimumPictures.ODOMETER,
            MinimumPictures.CENTER_CONSOLE,
            MinimumPictures.REAR_SEAT,
            MinimumPictures.TRUNK_OPEN
    };

    /**
     * Codes for the history questions, kept apart from the answer values they take.
     */
    public static final class VehicleHistory {
        private VehicleHistory(){}
        public static final String ACCIDENTS = "ACC";
        public static final String MODIFICATIONS = "MODS";
        public static final String OPERABLE = "OPERABLE";
        public static final String TITLE_CLEAR = "TITLE";
        public static final String PAINT_BODY_WORK = "PBODY";
        public static final String TITLE_LOCATION = "LOCATE";
    }

    /**
     * Answer values for the TITLE_LOCATION question.
     */
    public static final class TitleLocation {
        private TitleLocation(){}
        public static final String SELLER = "SELLER";
        public static final String BANK = "BANK";
    }

    /**
     * Answer values for the title status. Their strings are sent as given and are not expanded
     * anywhere here.
     */
    public static final class TitleStatus {
        private TitleStatus(){}
        public static final String CLEAR = "CLEAR";
        public static final String FLOOD = "FLOOD";
        public static final String SALVAGE = "SALV";
        public static final String BUYBACK = "BUYBACK";
        public static final String TRUE_MILES_UNKNOWN = "TMU";
    }

    public static final class Exterior {
        private Exterior(){}
        public static final String PAINT = "PAINT";
        public static final String BODY = "BODY";
        public static final String GLASS = "GLASS";
        public static final String LIGHTS = "LIGHTS";
    }

    public static final class Interior {
        private Interior(){}
        public static final String SEATS = "SEATS";
        public static final String CARPET = "CARPET";
        public static final String ODORS = "INTSCENT";
        public static final String INTERIOR_DAMAGE = "INTDMG";
    }

    public static final class TiresBrakes {
        private TiresBrakes(){}
        public static final String BRAKES = "BRAKES";
        public static final String TIRES = "TIRES";
    }

    public static final class Lights {
        private Lights(){}
        public static final String INOPERABLE = "INOP";
    }

    public static final class Mechanical {
        private Mechanical(){}
        public static final String SPARE_KEYS = "KEYSFOBS";
        public static final String WARNING_LIGHTS_ON = "WARNLITE";
        public static final String ENGINE = "ENGINE";
        public static final String TRANS = "TRANS";
        public static final String FLUID_LEAKS = "FLUIDLK";
        public static final String AC_HEAT = "ACHEAT";
    }

    /**
     * ENGINE has the same value as Mechanical.ENGINE, so no lookup can tell the two apart by code.
     */
    public static final class WarningLights {
        private WarningLights(){}
        public static final String ENGINE = "ENGINE";
        public static final String ABS = "ABS";
        public static final String AIRBAG = "AIRBAG";
        public static final String TRACTION_CONTROL = "TRAC";
    }

    /**
     * Photo-slot codes. Each one has a case in getImageResource, but FRONT and REAR have no
     * caption case.
     */
    public static final class MinimumPictures {
        private MinimumPictures() {}
        public static final String FRONT = "FRONT";
        public static final String LEFT_FRONT = "LFRONT";
        public static final String FRONT_TIRE = "FTIRE";
        public static final String FRONT_SEAT = "FINTSEAT";
        public static final String DASH = "DASH";
        public static final String ODOMETER = "ODO";
        public static final String CENTER_CONSOLE = "CCONSOLE";
        public static final String REAR_SEAT = "RINTSEAT";
        public static final String RIGHT_REAR = "RREAR";
        public static final String REAR = "REAR";
        public static final String REAR_TIRE = "RTIRE";
        public static final String TRUNK_OPEN = "TRUNK";
    }

    /**
     * Returns a localized caption for known codes. Example: "ODO" gives the odo_caption string,
     * while "FRONT" matches no case and returns StringUtils.capitalize("FRONT").
     */
    public static String getCaptionForCode(String code) {
        // Strings come from the context supplied by QuickOffersApplication.getContext(), so
        // callers don't pass a Context.
        Context context = QuickOffersApplication.getContext();
        String result = "";

        switch(code) {
            case MinimumPictures.FRONT_TIRE:
                result = context.getString(R.string.front_tire_caption);
                break;
            case MinimumPictures.REAR_TIRE:
                result = context.getString(R.string.rear_tire_caption);
                break;
            case MinimumPictures.ODOMETER:
                result = context.getString(R.string.odo_caption);
                break;
            case MinimumPictures.TRUNK_OPEN:
                result = context.getString(R.string.trunk_open_caption);
                break;

            case MinimumPictures.DASH:
                result = context.getString(R.string.dashboard_caption);
                break;

            case MinimumPictures.LEFT_FRONT:
                result = context.getString(R.string.left_front_caption);
                break;

            case MinimumPictures.RIGHT_REAR:
                result = context.getString(R.string.right_rear_caption);
                break;

            case MinimumPictures.FRONT_SEAT:
                result = context.getString(R.string.front_seat_caption);
                break;
            case MinimumPictures.REAR_SEAT:
                result = context.getString(R.string.back_seat_caption);
                break;

            case MinimumPictures.CENTER_CONSOLE:
                result = context.getString(R.string.center_console_caption);
                break;

            // Warning-light codes other than ENGINE have captions. "ENGINE" falls to the default
            // from either group.
            case WarningLights.ABS:
                result = context.getString(R.string.abs_caption);
                break;

            case WarningLights.AIRBAG:
                result = context.getString(R.string.air_bag_caption);
                break;

            case Mechanical.TRANS:
                result = context.getString(R.string.transmission_caption);
                break;

            case Mechanical.FLUID_LEAKS:
                result = context.getString(R.string.fluid_leak_caption);
                break;

            case Mechanical.AC_HEAT:
                result = context.getString(R.string.ac_heat_caption);
                break;

            case WarningLights.TRACTION_CONTROL:
                result = context.getString(R.string.traction_control_caption);
                break;

            case Interior.ODORS:
                result = context.getString(R.string.odors_caption);
                break;

            case Interior.INTERIOR_DAMAGE:
                result = context.getString(R.string.interior_damage_caption);
                break;

            // Any code not listed, including the Exterior codes and Mechanical.ENGINE, is shown as
            // the capitalized raw code.
            default:
                result = StringUtils.capitalize(code);
                break;
        }
        return result;
    }

    /**
     * Photo-slot codes map to their slot images, and the eight damage codes map to the same
     * unselected icons that getUnselectedIconRes returns for them.
     */
    public static int getImageResource(String code) {
        int result;

        switch(code) {
            case MinimumPictures.FRONT:
                result = R.drawable.ic_front;
                break;
            case MinimumPictures.LEFT_FRONT:
                result = R.drawable.ic_left_front;
                break;
            case MinimumPictures.FRONT_TIRE:
                result = R.drawable.ic_front_tire;
                break;
            case MinimumPictures.FRONT_SEAT:
                result = R.drawable.ic_front_seat;
                break;
            case MinimumPictures.DASH:
                result = R.drawable.ic_dashboard;
                break;
            case MinimumPictures.ODOMETER:
                result = R.drawable.ic_odometer;
                break;
            case MinimumPictures.CENTER_CONSOLE:
                result = R.drawable.ic_center_console;
                break;
            case MinimumPictures.REAR_SEAT:
                result = R.drawable.ic_back_seat;
                break;
            case MinimumPictures.RIGHT_REAR:
                result = R.drawable.ic_right_rear;
                break;
            case MinimumPictures.REAR:
                result = R.drawable.ic_rear;
                break;
            case MinimumPictures.REAR_TIRE:
                result = R.drawable.ic_rear_tire;
                break;
            case MinimumPictures.TRUNK_OPEN:
                result = R.drawable.ic_trunk_open;
                break;

            case Exterior.PAINT:
                result = R.drawable.ic_paint_unselected;
                break;
            case Exterior.BODY:
                result = R.drawable.ic_body_unselected;
                break;
            case Exterior.GLASS:
                result = R.drawable.ic_glass_unselected;
                break;
            case Exterior.LIGHTS:
                result = R.drawable.ic_lights_unselected;
                break;

            case Interior.SEATS:
                result = R.drawable.ic_seats_unselected;
                break;

            case Interior.CARPET:
                result = R.drawable.ic_carpets_unselected;
                break;

            case Interior.ODORS:
                result = R.drawable.ic_odors_unselected;
                break;

            // INTERIOR_DAMAGE has no icon of its own and uses the generic "other" icon, as OTHER
            // does in the icon lookups.
            case Interior.INTERIOR_DAMAGE:
                result = R.drawable.ic_other_unselected;
                break;

            // The gray camera default means this method never returns 0, unlike the two icon
            // lookups below.
            default:
                result = R.drawable.ic_gray_camera;
                break;
        }
        return result;
    }

    /**
     * Returns 0 for codes with no selected icon, such as "FRONT", and Android treats 0 as no
     * resource, so callers need to check before setting it as a drawable.
     */
    public static int getSelectedIconRes(String code) {
        int result = 0;
        switch (code) {
            case Exterior.BODY:
                result = R.drawable.ic_body_selected;
                break;
            case Exterior.GLASS:
                result = R.drawable.ic_glass_selected;
                break;
            case Exterior.LIGHTS:
                result = R.drawable.ic_lights_selected;
                break;
            case Exterior.PAINT:
                result = R.drawable.ic_paint_selected;
                break;
            case Interior.CARPET:
                result = R.drawable.ic_carpets_selected;
                break;
            case Interior.SEATS:
                result = R.drawable.ic_seats_selected;
                break;
            case Interior.ODORS:
                result = R.drawable.ic_odors_selected;
                break;
            // Also matches WarningLights.ENGINE because the values are equal. A Java switch
            // rejects duplicate labels, so only one of the two constants can appear.
            case Mechanical.ENGINE:
                result = R.drawable.ic_engine_selected;
                break;
            case Mechanical.TRANS:
                result = R.drawable.ic_transmission_selected;
                break;
            case Mechanical.FLUID_LEAKS:
                result = R.drawable.ic_fluid_leaks_selected;
                break;
            case Mechanical.AC_HEAT:
                result = R.drawable.ic_cooling_heating_selected;
                break;
            case WarningLights.ABS:
                result = R.drawable.ic_abs_selected;
                break;
            case WarningLights.AIRBAG:
                result = R.drawable.ic_air_bag_selected;
                break;
            case WarningLights.TRACTION_CONTROL:
                result = R.drawable.ic_traction_control_selected;
                break;
            // Fall-through lets both codes share one icon.
            case Interior.INTERIOR_DAMAGE:
            case OTHER:
                result = R.drawable.ic_other_selected;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * Covers the same codes as getSelectedIconRes, so a code added to one needs a case in the
     * other, or a toggle would show 0 for one of its two states.
     */
    public static int getUnselectedIconRes(String code) {
        int result = 0;
        switch (code) {
            case Exterior.BODY:
                result = R.drawable.ic_body_unselected;
                break;
            case Exterior.GLASS:
                result = R.drawable.ic_glass_unselected;
                break;
            case Exterior.LIGHTS:
                result = R.drawable.ic_lights_unselected;
                break;
            case Exterior.PAINT:
                result = R.drawable.ic_paint_unselected;
                break;
            case Interior.CARPET:
                result = R.drawable.ic_carpets_unselected;
                break;
            case Interior.SEATS:
                result = R.drawable.ic_seats_unselected;
                break;
            case Interior.ODORS:
                result = R.drawable.ic_odors_unselected;
                break;
            case Mechanical.ENGINE:
                result = R.drawable.ic_engine_unselected;
                break;
            case Mechanical.TRANS:
                result = R.drawable.ic_transmission_unselected;
                break;
            case Mechanical.FLUID_LEAKS:
                result = R.drawable.ic_fluid_leaks_unselected;
                break;
            case Mechanical.AC_HEAT:
                result = R.drawable.ic_cooling_heating_unselected;
                break;
            case WarningLights.ABS:
                result = R.drawable.ic_abs_unselected;
                break;
            case WarningLights.AIRBAG:
                result = R.drawable.ic_air_bag_unselected;
                break;
            case WarningLights.TRACTION_CONTROL:
                result = R.drawable.ic_traction_control_unselected;
                break;
            case Interior.INTERIOR_DAMAGE:
            case OTHER:
                result = R.drawable.ic_other_unselected;
                break;
            // Unknown codes give 0, matching the selected lookup.
            default:
                result = 0;
                break;
        }
        return result;
    }
}
