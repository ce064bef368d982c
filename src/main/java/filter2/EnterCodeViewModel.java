package filter2;

import filters.ChoiceFilterItem;
import filters.FilterParam;
import filters.OptionFilterItem;
import filters.TextFilterItem;

/**
 * One option row of the filter values screen: the option (info) and whether it is checked. Options
 * of the colour filter are ColorItems, discount options SingleItems (one choice at a time), all
 * others MultipleItems. FilterItemFactory.optionItems builds them; FilterAdapter shows them.
 */
public abstract class EnterCodeViewModel {
    public final Info info;
    public boolean checked;

    EnterCodeViewModel(Info info, boolean checked) {
        this.info = info;
        this.checked = checked;
    }

    public final Info getInfo() {
        return info;
    }

    /** The filter option this row stands for.*/
    public final FilterParam getParam() {
        return info.param;
    }

    /** What a row shows: the option name, its product count and, for colours, the colour. */
    public static final class Info {
        public final FilterParam param;
        public final String title;
        public final String value;
        public final int color;

        public Info(FilterParam param, String title, String value, int color) {
            this.param = param;
            this.title = title;
            this.value = value;
            this.color = color;
        }

        public String getTitle() {
            return title;
        }
    }

    public static final class MultipleItem extends EnterCodeViewModel {
        public MultipleItem(OptionFilterItem option, boolean checked) {
            super(new Info(option, option.name, option.extra, 0), checked);
        }
    }

    public static final class SingleItem extends EnterCodeViewModel {
        public SingleItem(TextFilterItem option, boolean checked) {
            super(new Info(option, option.name, option.value, 0), checked);
        }
    }

    /** A colour option; the colour filter's option id is the colour as 0xRRGGBB. */
    public static final class ColorItem extends EnterCodeViewModel {
        public ColorItem(ChoiceFilterItem option, boolean checked) {
            super(new Info(option, option.name, option.extra, option.type), checked);
        }
    }
}
