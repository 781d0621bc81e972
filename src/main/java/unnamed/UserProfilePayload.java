/*
 * Packet of type code161 that copies a user profile's values at construction and packs them into a
 * fixed 34-byte array when its payload is requested.
 */
package unnamed;

public class UserProfilePayload extends LargeDataPacket {

    public AbstractLogger logger = AbstractLogger.getLogger(UserProfilePayload.class);

    public Gender gender;

    public ActivityLevel activityLevel;

    public double weight;

    public double height;

    public int age;

    public int cycleLength;

    public int periodLength;

    public int heartRateMax;

    public int heartRateMin;

    public int sleepGoal;

    public boolean metric;

    public int stepGoal;

    public int timezoneOffset;

    public byte[] payload;

    public UserProfilePayload(UserProfile profile) {
        super(TypeCode2.code161);
        gender = profile.getGender();
        activityLevel = profile.getActivityLevel();
        weight = profile.getWeight();
        height = profile.getHeight();
        age = profile.getAge();
        cycleLength = profile.getCycleLength();
        periodLength = profile.getPeriodLength();
        heartRateMax = profile.getHeartRateMax();
        heartRateMin = profile.getHeartRateMin();
        stepGoal = profile.getStepGoal();
        sleepGoal = profile.getSleepGoal();
        timezoneOffset = profile.getTimezoneOffset();
        // metric is not taken from the profile; it starts true, so the 0x04 flag appears only if
        // the public field is later set to false.
        metric = true;
    }

    @Override
    public byte[] getPayload() {
        // Built afresh from the current fields on every call, replacing the previous array; the
        // short writes step by 2 bytes and the two doubles by 8, so the last write at offset 32
        // ends exactly at 34.
        payload = new byte[34];
        ByteUtils.writeShort(age, payload, 0);
        ByteUtils.writeShort(sleepGoal, payload, 2);
        ByteUtils.writeShort(stepGoal, payload, 4);
        ByteUtils.writeShort(heartRateMax, payload, 6);
        ByteUtils.writeShort(heartRateMin, payload, 8);
        // Example: a male athlete with stepGoal 8000 and metric units gets 0x01|0x02|0x80 = 0x83,
        // and with metric false the value becomes 0x87.
        int val = 0x00;
        if (activityLevel == ActivityLevel.ATHLETE) {
            val |= 0x01;
        }
        if (gender == Gender.MALE) {
            val |= 0x02;
        }
        if (stepGoal != 0) {
            val |= 0x80;
        }
        if (metric) {
        } else {
            val |= 0x04;
        }
        ByteUtils.writeShort(val, payload, 10);
        ByteUtils.writeShort(cycleLength, payload, 12);
        ByteUtils.writeShort(periodLength, payload, 14);
        LittleEndianDoubles.writeDouble(weight, payload, 16);
        LittleEndianDoubles.writeDouble(height, payload, 24);
        ByteUtils.writeShort(timezoneOffset, payload, 32);
        return payload;
    }

}
