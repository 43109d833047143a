package app.ui.shapes;

import kotlin.jvm.internal.Intrinsics;
import runtime.Preconditions;

/**
 * Configures the size of a particle.
 *
 * @property sizeInDp The size of the particle in dp.
 * @property mass     The mass of the particle, 5.0 when the default is requested; must not be 0.
 */
public final class ParticleSize {

    public final int sizeInDp;

    public final float mass ;

    public final float massVariance;

    /**
     * The third argument holds flags, not a variance. SMALL gets mass 4 and variance 0.2. MEDIUM's
     * 6 sets both bits: mass 5.0 and variance 0.2. LARGE gets mass 6 and variance 0.2.
     */
    static final public ParticleSize SMALL = new ParticleSize(6, 4 , 4);

    static final public ParticleSize MEDIUM = new ParticleSize(8, 0 , 6);

    static final public ParticleSize LARGE = new ParticleSize(10, 6 , 4);

    /**
     * @param defaults bit 2 uses the default mass of 5.0, bit 4 a mass variance of 0.2 instead of 0.
     */
    public ParticleSize (int sizeInDp , float mass , int defaults ){
        if ((defaults & 2) != 0) {
            mass = 5.0F;
        }
        float massVariance = (defaults & 4) != 0 ? 0.2F : 0.0F;
        this.sizeInDp = sizeInDp;
        this.mass = mass;
        this.massVariance = massVariance;
        // Checked after the defaults, so a 0 mass passed with bit 2 set is accepted as 5.0.
        if (mass == 0.0F) {
            throw new IllegalArgumentException("mass=" + mass + " must be != 0");
        }
    }


    public boolean equals(Object other){
        if( other == this ){
            return true;
        }

        if( !(other instanceof ParticleSize )){
            return false;
        }
        ParticleSize o = (ParticleSize ) other ;

        if(sizeInDp != o.sizeInDp ){
            return false;
        }
        if( !Preconditions.areEqual(mass , o.mass)){
            return false;
        }

        if ( !Preconditions.areEqual(massVariance , o.massVariance)){
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = sizeInDp ;
        result = 31 * result + Float.floatToIntBits(mass);
        result = 31 * result + Float.floatToIntBits(massVariance);
        return result;
    }
    @Override
    public String toString(){
        return "Size(sizeInDp=" + sizeInDp + ", mass=" +
        mass +", massVariance=" + massVariance +")";
    }
}
