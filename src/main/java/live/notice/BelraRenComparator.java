package live.notice;

import com.privofen.android.webservice.task.live.entity.BelraRenListDataEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Orders notices by category ascending, then by a category-specific rule; a null on either side
 * counts as equal.
 */
public class BelraRenComparator implements Comparator<BelraRenListDataEntity> {
    @Override
    public int compare(BelraRenListDataEntity o1, BelraRenListDataEntity o2) {
        int result = 0;
        if (o1 != null && o2 != null) {
            // Category must be a numeric string or parseInt throws NumberFormatException.
            result = Integer.compare(Integer.parseInt(o1.getCategory()), Integer.parseInt(o2.getCategory()));
            if (result == 0) {
                String category = o1.getCategory();
                switch (category) {
                    case "1":
                        int weekStart = Integer.parseInt(o1.getWeek());
                        // Arguments are swapped, so higher week values sort first.
                        result = Integer.compare(Integer.parseInt(o2.getWeek()), weekStart);
                        if (result != 0) {
                            break;
                        }
                        // 同时间就排正常时间
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
                        Calendar calendar = Calendar.getInstance();
                        int hour1 = 0, minute1 = 0, hour2 = 0, minute2 = 0;
                        try {
                            Date dateTime = sdf.parse(o1.getTime());
                            if (dateTime != null) {
                                calendar.setTime(dateTime);
                                hour1 = calendar.get(Calendar.HOUR_OF_DAY);
                                minute1 = calendar.get(Calendar.MINUTE);
                            }
                            dateTime = sdf.parse(o2.getTime());
                            if (dateTime != null) {
                                calendar.setTime(dateTime);
                                hour2 = calendar.get(Calendar.HOUR_OF_DAY);
                                minute2 = calendar.get(Calendar.MINUTE);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Hour and minute only, so "09:30" comes before "10:05".
                        result = Integer.compare(hour1, hour2);
                        if (result == 0) {
                            result = Integer.compare(minute1, minute2);
                            break;
                        }
                        break;
                    case "2":
                        // Category 2 sorts by timestamp ascending; other categories stay equal
                        // after the category check.
                        result = Long.compare(o1.getTimeStamp(), o2.getTimeStamp());
                        break;
                    default:
                        break;
                }
            }
        }
        return result;
    }
}
