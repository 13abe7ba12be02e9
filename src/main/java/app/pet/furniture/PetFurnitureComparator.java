package app.pet.furniture;

import com.privofen.android.webservice.task.live.pet.entity.PetFurnitureDataEntity;

import java.util.Comparator;

public class PetFurnitureComparator implements Comparator {
	// Only furniture of types 2 and 3 is ordered; everything else compares as equal.
	public int compareFurniture( PetFurnitureDataEntity entity1, PetFurnitureDataEntity entity2) {
		if (entity1 == null || entity2 == null) {
			return 0;
		}
		// Either entity with unlimited type 1 ends the comparison as equal, whatever the types.
		if (entity1.getUnlimitedType() == 1 || entity2.getUnlimitedType() == 1) {
			return 0;
		}

		int response = 0;
		int entity1Type = entity1.getType();
		int entity2Type = entity2.getType();

		if ((entity1Type == 2 ||
				entity1Type == 3) &&
				(entity2Type == 2 ||
				entity2Type == 3)) {
			// Type 2 sorts before type 3; mixed pairs with any other type keep response 0.
			response = Integer.compare(entity1Type, entity2Type);
		}

		return response;
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Throws ClassCastException if either element is not a PetFurnitureDataEntity.
		return compareFurniture((PetFurnitureDataEntity)o1, (PetFurnitureDataEntity)o2);
	}
}
